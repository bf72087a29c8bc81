/*
 * Supplies one PreviewFragment per status URL to a ViewPager and records which fragment is live at
 * each position, so the activity can reach the page in view. With
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the current page's fragment is resumed.
 */
package pelraren.sol.whatsappstatussaver.ui.preview

import android.util.SparseArray
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentStatePagerAdapter
import java.util.ArrayList

class PreviewPagerAdapter(activity: FragmentActivity, private val statuses: ArrayList<String>) :
    FragmentStatePagerAdapter(activity.supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    /**
     * Maps each position to its live fragment. Entries are added in instantiateItem and removed in
     * destroyItem.
     */
    private val fragments = SparseArray<PreviewFragment>()
    override fun getItem(position: Int): Fragment {
        return PreviewFragment.newInstance(statuses[position])
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        super.destroyItem(container, position, obj)
        // Removed after the superclass destroys the page, so a destroyed page's fragment is no
        // longer returned.
        fragments.remove(position)
    }

    override fun getCount(): Int {
        return statuses.size
    }

    // POSITION_NONE makes the pager recreate every page after a change
    override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE
    }

    /**
     * Numbering is 1-based: position 0 yields "OBJECT 1".
     */
    override fun getPageTitle(position: Int): CharSequence? {
        // Generate title based on item position
        return "OBJECT " + (position + 1)
    }

    fun getRegisteredFragments(): SparseArray<PreviewFragment> {
        return fragments
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The superclass returns either a restored or a newly created fragment, and both kinds are
        // registered here.
        val fragment = super.instantiateItem(container, position) as PreviewFragment
        fragments.put(position, fragment)
        return fragment
    }

    /**
     * Removes the entry from the list shared with PreviewActivity, then triggers the full page
     * rebuild set up by getItemPosition.
     */
    fun removeStatus(position: Int) {
        statuses.removeAt(position)
        notifyDataSetChanged()
    }
}
