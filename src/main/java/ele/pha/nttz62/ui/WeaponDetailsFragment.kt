/*
 * Fragment that shows one mod's name and description. Its save button writes the mod into the
 * favorites preferences and then asks the hosting screen to refresh its favorites tab and then its
 * all-mods tab. Because of the cast, the host activity must be a MainWeaponPagerScreen, or the
 * click throws ClassCastException.
 */
package ele.pha.nttz62.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment

import ele.pha.nttz62.R
import ele.pha.nttz62.notUi.SharedPreferencesManipulator
import ele.pha.nttz62.notUi.WeaponDataClass

/** One mod over the pager; its button saves the mod into the favorites, then refreshes both tabs. */
class WeaponDetailsFragment(private val dataclass: WeaponDataClass) : Fragment() {

    /**
     * The mod comes from the constructor; nothing is read from arguments or savedInstanceState.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.weapon_details_fragment_layout, container, false)
        view.findViewById<TextView>(R.id.name)!!.text = dataclass.name
        view.findViewById<TextView>(R.id.description)!!.text = dataclass.description
        view.findViewById<View>(R.id.saveButton)!!.setOnClickListener {
            // The mod's name is the key, so saving the same mod twice overwrites one entry rather
            // than adding a second. context!! throws if the fragment is no longer attached.
            SharedPreferencesManipulator.saveWeaponItem(
                SharedPreferencesManipulator.getSharedPreferences(context!!), dataclass
            )
            (activity as MainWeaponPagerScreen).updateFav()
            (activity as MainWeaponPagerScreen).updateAll()
        }
        // The fresh view is handed to the container; this fragment keeps no reference to it.
        return view
    }
}
