// What the Android Gradle plugin would generate: the mapper that DataBindingUtil loads, a binding a layout.
package androidx.databinding

import android.view.View

import ele.pha.nttz62.R
import ele.pha.nttz62.databinding.*

interface DataBindingComponent

/**
 * Maps a layout id to the binding class that wraps that layout's views.
 */
class DataBinderMapperImpl : DataBinderMapper() {
    /**
     * The component is ignored. Each of the four known layout ids builds its binding on the given
     * root. Any other id yields null, so those layouts get no binding.
     */
    override fun getDataBinder(component: DataBindingComponent?, view: View, layoutId: Int) = when (layoutId) {
        R.layout.weapon_progress_bar_layout -> WeaponProgressBarLayoutBinding(view)
        R.layout.weapon_main_pager_layout -> WeaponMainPagerLayoutBinding(view)
        R.layout.weapon_show_all_items_fragment_layout -> WeaponShowAllItemsFragmentLayoutBinding(view)
        R.layout.weapon_show_favorite_items_fragment_layout -> WeaponShowFavoriteItemsFragmentLayoutBinding(view)
        else -> null
    }

    /**
     * Always null, so a layout inflated into several roots never gets a binding.
     */
    override fun getDataBinder(component: DataBindingComponent?, views: Array<View>, layoutId: Int) = null

    /**
     * Every tag, including null, maps to layout id 0.
     */
    override fun getLayoutId(tag: String?) = 0

    /**
     * No binding variable id ever has a name.
     */
    override fun convertBrIdToString(localId: Int) = null
}
