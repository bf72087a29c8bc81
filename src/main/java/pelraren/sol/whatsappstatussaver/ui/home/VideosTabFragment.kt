/*
 * Supplies the video tab's resources to BaseStatusFragment: the drawable and title string for its
 * no-data state and the string holding its banner ad unit id.
 */
package pelraren.sol.whatsappstatussaver.ui.home

import pelraren.sol.whatsappstatussaver.R
import java.util.HashMap

class VideosTabFragment : BaseStatusFragment() {

    private var cachedItems: HashMap<*, *>? = null
    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()

    }

    override fun clearViewCache() {
        cachedItems?.clear()
    }

    override fun getIconResId(): Int {
        return R.drawable.icon_video_no_data
    }

    override fun getTitleResId(): Int {
        return R.string.no_videos_yet
    }

    override fun getAdUnitResId(): Int {
        return R.string.videos_banner
    }


}
