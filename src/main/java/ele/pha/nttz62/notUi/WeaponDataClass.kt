package ele.pha.nttz62.notUi

/** A mod of flow.json, and whether it is a stored favorite. */
data class WeaponDataClass(val name: String, val description: String, val favorite: Boolean = false)
