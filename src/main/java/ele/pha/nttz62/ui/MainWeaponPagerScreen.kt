package ele.pha.nttz62.ui

import android.os.Bundle

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity

import com.google.android.material.tabs.TabLayoutMediator

import ele.pha.nttz62.R
import ele.pha.nttz62.databinding.WeaponMainPagerLayoutBinding
import ele.pha.nttz62.notUi.WeaponPagerFragmentsAdapter

/**
 * Holds both tab fragments so that a change in one tab can refresh the other.
 */
class MainWeaponPagerScreen : FragmentActivity() {
    lateinit var mainBinding: WeaponMainPagerLayoutBinding
    lateinit var displayAllWeaponModsFragment: DisplayAllWeaponModsFragment
    lateinit var displayFavoriteWeaponModsFragment: DisplayFavoriteWeaponModsFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Made here, or taken back from the restored pager, and handed to the pager adapter, so
        // updateAll and updateFav reach the same fragments the pager shows.
        displayAllWeaponModsFragment = supportFragmentManager.findFragmentByTag("f0")
            as? DisplayAllWeaponModsFragment ?: DisplayAllWeaponModsFragment()
        displayFavoriteWeaponModsFragment = supportFragmentManager.findFragmentByTag("f1")
            as? DisplayFavoriteWeaponModsFragment ?: DisplayFavoriteWeaponModsFragment()

        mainBinding = DataBindingUtil.setContentView(this, R.layout.weapon_main_pager_layout)
        //element to swipe
        mainBinding.pgr2.adapter =
            WeaponPagerFragmentsAdapter(
                this,
                displayAllWeaponModsFragment,
                displayFavoriteWeaponModsFragment
            )

        // Keeps both pages created, so neither fragment's adapter is still uninitialised when the
        // other tab asks it to update.
        mainBinding.pgr2.offscreenPageLimit = 2

        //to link with the tabLayout
        TabLayoutMediator(
            mainBinding.tabs,
            mainBinding.pgr2

        ) { tab, position ->
            when (position) {
                // Position 0 is all mods, 1 is favorites, matching the order the fragments are
                // passed to the adapter.
                0 -> tab.text = this.getString(R.string.mods_title)
                1 -> tab.text = this.getString(R.string.fav_title)
            }
        }.attach()
    }

    //used when deleting a fav item from the favorite Fragment
    fun updateAll() {
        displayAllWeaponModsFragment.updateLists()
    }

    fun updateFav() {
        displayFavoriteWeaponModsFragment.updateLists()
    }

}
