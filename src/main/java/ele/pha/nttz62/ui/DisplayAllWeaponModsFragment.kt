/*
 * Shows every weapon mod parsed from the flow.json asset in a RecyclerView. Tapping a row stacks a
 * WeaponDetailsFragment over the host activity's container. Tapping the like area removes that
 * weapon from shared preferences, rebuilds the rows from the asset and tells the host to refresh
 * the favorites page. The host calls updateLists when the favorites page changes a favorite.
 */
package ele.pha.nttz62.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment

import ele.pha.nttz62.R
import ele.pha.nttz62.databinding.WeaponShowAllItemsFragmentLayoutBinding
import ele.pha.nttz62.notUi.CustomWeaponAdapter
import ele.pha.nttz62.notUi.SharedPreferencesManipulator
import ele.pha.nttz62.notUi.WeaponDataClass
import ele.pha.nttz62.notUi.WeaponJsonManipulator

class DisplayAllWeaponModsFragment : Fragment() {

    /**
     * Set in onCreateView, so a like click or updateLists before the view exists throws because
     * this lateinit is still unset.
     */
    private lateinit var myWeaponAdapter: CustomWeaponAdapter
    lateinit var list: List<WeaponDataClass>


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = DataBindingUtil.inflate<WeaponShowAllItemsFragmentLayoutBinding>(
            inflater,
            R.layout.weapon_show_all_items_fragment_layout, container, false
        )
        with(binding) {
            //justLoad the list of weapon from assets
            list = WeaponJsonManipulator.jsonToList(
                WeaponJsonManipulator.jsonFromAssets("flow.json", context!!),
                context!!
            )
            // The adapter is built once here; later refreshes hand it a fresh list through
            // setDataset instead of replacing it.
            myWeaponAdapter = CustomWeaponAdapter(list)
            myWeaponAdapter.setOnItemClickedHandler(::handleItemClick)

            myWeaponAdapter.setOnLikeLayoutClickedHandler(::handleLikeLayoutClick)
            this.allModsRecyclerView.adapter = myWeaponAdapter
            return this.root
        }
    }

    /**
     * The cast requires the host to be MainWeaponPagerScreen, or a tap throws ClassCastException.
     */
    private fun handleItemClick(dataclass: WeaponDataClass) {
        (activity as MainWeaponPagerScreen).supportFragmentManager.beginTransaction().apply {
            setCustomAnimations(
                R.animator.enter, R.animator.exit,
                R.animator.pop_enter, R.animator.pop_exit
            )
            // add, not replace, leaves this list under the details page, and the allMods back
            // stack entry lets Back return here.
            add(R.id.cll, WeaponDetailsFragment(dataclass))
            addToBackStack("allMods")
            commit()
        }


    }

    private fun handleLikeLayoutClick(
        dataclass: WeaponDataClass,
        position: Int
    ) {
        // context!! needs the fragment to be attached, since a detached fragment has a null
        // context.
        SharedPreferencesManipulator.deleteWeaponItem(
            SharedPreferencesManipulator.getSharedPreferences(context!!),
            dataclass
        )
        //update the dataset of the adapter
        myWeaponAdapter.setDataset(
            WeaponJsonManipulator.jsonToList(
                WeaponJsonManipulator.jsonFromAssets(
                    "flow.json",
                    context!!
                ), context!!
            )
        )
        // Whole-dataset notification because every row comes from a newly parsed list, not from a
        // single changed position.
        myWeaponAdapter.notifyDataSetChanged()
        (activity as MainWeaponPagerScreen).updateFav()

    }

    override fun onResume() {
        super.onResume()
    }

    //update the list of elements
    fun updateLists() {
        // Reached through MainWeaponPagerScreen.updateAll after the favorites page removes an
        // item, and re-parses flow.json the same way as the like handler.
        myWeaponAdapter.setDataset(
            WeaponJsonManipulator.jsonToList(
                WeaponJsonManipulator.jsonFromAssets("flow.json", context!!),
                context!!
            )
        )
        myWeaponAdapter.notifyDataSetChanged()
    }
}
