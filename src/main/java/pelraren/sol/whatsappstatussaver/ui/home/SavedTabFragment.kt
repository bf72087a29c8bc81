/*
 * Supplies the saved tab's no-data drawable and title, and its banner ad unit string, to
 * BaseStatusFragment.
 */
package pelraren.sol.whatsappstatussaver.ui.home

import pelraren.sol.whatsappstatussaver.R
import java.util.HashMap

class SavedTabFragment : BaseStatusFragment() {
    private var cachedItems: HashMap<*, *>? = null
    /**
     * Unlike the image and video tabs here, this tab calls loadAd again on every resume.
     */
    override fun onResume() {
        super.onResume()
        loadAd()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()

    }

    override fun clearViewCache() {
        cachedItems?.clear()
    }

    override fun getIconResId(): Int {
        return R.drawable.icon_save_no_data
    }

    override fun getTitleResId(): Int {
        return R.string.no_saved_yet
    }

    override fun getAdUnitResId(): Int {
        return R.string.status_banner
    }

}
