package ele.pha.nttz62.notUi

import android.content.Context

import org.json.JSONArray

object WeaponJsonManipulator {

    /**
     * Throws IOException when the asset is missing; use closes the reader either way.
     */
    fun jsonFromAssets(fileName: String, context: Context): String =
        context.assets.open(fileName).bufferedReader().use { it.readText() }

    // The context reads the stored favorites, so that each mod saved there is marked as one
    fun jsonToList(json: String, context: Context): List<WeaponDataClass> {
        val favorites = SharedPreferencesManipulator.getSharedPreferences(context).all
        val array = JSONArray(json)
        // Throws JSONException when an element lacks name or description; a favorite matches only
        // by exact name.
        return List(array.length()) {
            val item = array.getJSONObject(it)
            val name = item.getString("name")
            WeaponDataClass(name, item.getString("description"), name in favorites)
        }
    }
}
