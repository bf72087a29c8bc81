/*
 * Gives ViewPager2 a fixed list of BaseStatusFragment instances supplied by the caller, returning
 * the same instance for a position each time; getFragment offers typed access to them.
 */
package pelraren.sol.whatsappstatussaver.ui.home

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class HomePagerAdapter(fragment: Fragment, private val fragments: ArrayList<BaseStatusFragment>) : FragmentStateAdapter(fragment) {
    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }

    fun getFragment(position: Int): BaseStatusFragment {
        return fragments[position]
    }

    override fun getItemCount(): Int {
        return fragments.size
    }
}
