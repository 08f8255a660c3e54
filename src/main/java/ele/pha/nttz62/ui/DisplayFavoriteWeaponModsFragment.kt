/*
 * Lists the weapons stored in shared preferences as favorites, seeding the adapter from
 * getAllPreferences. Tapping a row pushes a WeaponDetailsFragment onto the host's container under
 * the favItems back stack name. Tapping the like area deletes that entry, re-reads the stored list
 * and asks the host to refresh the all-mods page. updateLists lets the host resync this page after
 * the all-mods page changes favorites.
 */
package ele.pha.nttz62.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment

import ele.pha.nttz62.R
import ele.pha.nttz62.databinding.WeaponShowFavoriteItemsFragmentLayoutBinding
import ele.pha.nttz62.notUi.CustomWeaponAdapter
import ele.pha.nttz62.notUi.SharedPreferencesManipulator
import ele.pha.nttz62.notUi.WeaponDataClass

class DisplayFavoriteWeaponModsFragment : Fragment() {

    /**
     * Set in onCreateView, so updateLists, which MainWeaponPagerScreen.updateFav calls, throws if
     * it runs before this view is created.
     */
    lateinit var myWeaponAdapter: CustomWeaponAdapter


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = DataBindingUtil.inflate<WeaponShowFavoriteItemsFragmentLayoutBinding>(
            inflater,
            R.layout.weapon_show_favorite_items_fragment_layout,
            container, false
        )
        with(binding) {
            //retrieve the shared pref to show our list
            val prefs = SharedPreferencesManipulator.getSharedPreferences(context!!)
            val retrievedList = SharedPreferencesManipulator.getAllPreferences(prefs)
            myWeaponAdapter = CustomWeaponAdapter(
                retrievedList
            )

            myWeaponAdapter.setOnItemClickedHandler(::handleItemClick)
            myWeaponAdapter.setOnLikeLayoutClickedHandler(::handleLikeLayoutClick)
            this.favModRecyclerView.adapter = myWeaponAdapter

            return this.root
        }
    }

    private fun handleItemClick(dataclass: WeaponDataClass) {
        (activity as MainWeaponPagerScreen).supportFragmentManager.beginTransaction().apply {
            setCustomAnimations(
                R.animator.enter, R.animator.exit,
                R.animator.pop_enter, R.animator.pop_exit
            )
            // add keeps this list beneath the details page, and Back pops the favItems entry to
            // return here.
            add(R.id.cll, WeaponDetailsFragment(dataclass))
            addToBackStack("favItems")
            commit()

        }

    }

    private fun handleLikeLayoutClick(
        dataclass: WeaponDataClass,
        position: Int
    ) {
        //delete the item, update this fragment and then the all Fragment
        removeItemFromFav(dataclass)
        // Re-reading after the delete gives the adapter a dataset that already lacks the row
        // before notifyItemRemoved runs. For example, when one of 5 stored entries is deleted at
        // position 2, the new dataset holds 4 and only row 2 animates out.
        val prefs = SharedPreferencesManipulator.getSharedPreferences(context!!)
        myWeaponAdapter.setDataset(SharedPreferencesManipulator.getAllPreferences(prefs))
        myWeaponAdapter.notifyItemRemoved(position)
        (activity as MainWeaponPagerScreen).updateAll()
    }


    /**
     * Changes storage only, so the caller must still refresh the adapter.
     */
    private fun removeItemFromFav(detailsClass: WeaponDataClass) {
        val prefs = SharedPreferencesManipulator.getSharedPreferences(context!!)

        SharedPreferencesManipulator.deleteWeaponItem(prefs, detailsClass)

    }

    override fun onResume() {
        super.onResume()
    }

    fun updateLists() {
        val prefs = SharedPreferencesManipulator.getSharedPreferences(context!!)

        myWeaponAdapter.setDataset(SharedPreferencesManipulator.getAllPreferences(prefs))
        // Full notification because the host triggers this after changes on the other page, so the
        // changed positions here are unknown.
        myWeaponAdapter.notifyDataSetChanged()
    }
}
