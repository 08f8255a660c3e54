package ele.pha.nttz62.notUi

import android.content.Context
import android.content.SharedPreferences

/** The favorites: one entry a mod, its name as the key and its description as the value. */
object SharedPreferencesManipulator {

    fun getSharedPreferences(context: Context): SharedPreferences =
        context.getSharedPreferences("favorites", Context.MODE_PRIVATE)

    // Sorted, so that removing one leaves the others in order
    fun getAllPreferences(prefs: SharedPreferences): List<WeaponDataClass> =
        prefs.all.map { WeaponDataClass(it.key, it.value as String, true) }.sortedBy { it.name }

    /**
     * A name that is already stored has its description overwritten, so a mod is stored only once.
     */
    fun saveWeaponItem(prefs: SharedPreferences, item: WeaponDataClass) =
        prefs.edit().putString(item.name, item.description).apply()

    fun deleteWeaponItem(prefs: SharedPreferences, item: WeaponDataClass) = prefs.edit().remove(item.name).apply()
}
