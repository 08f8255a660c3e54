package ele.pha.nttz62.notUi

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/** The pager's two pages, the very instances handed in: all mods first, then the favorites. */
class WeaponPagerFragmentsAdapter(
    activity: FragmentActivity,
    private val allMods: Fragment,
    private val favorites: Fragment
) : FragmentStateAdapter(activity) {

    /**
     * Always two pages; any position other than 0 gives the favorites.
     */
    override fun getItemCount() = 2

    /**
     * Returns the same instances each time, never new ones.
     */
    override fun createFragment(position: Int) = if (position == 0) allMods else favorites
}
