// What the Android Gradle plugin would generate: each binding holds the views that the code reads.
package ele.pha.nttz62.databinding

import android.view.View
import android.widget.ProgressBar

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout

import ele.pha.nttz62.R

/**
 * Passes no component and zero local fields to ViewDataBinding. Every binding hook below is a
 * no-op, so subclasses only hold views and never bind data.
 */
abstract class WeaponBinding(root: View) : ViewDataBinding(null as Any?, root, 0) {
    /**
     * No observable fields are tracked, so a change never asks for a rebind.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false
    /**
     * Returns false for every variable id, so no variable can be set.
     */
    override fun setVariable(variableId: Int, value: Any?) = false
    override fun executeBindings() {}
    override fun invalidateAll() {}
    override fun hasPendingBindings() = false
    /**
     * Looks up the id once under the root. A missing id throws a NullPointerException while the
     * subclass's fields are being initialised, so a layout without that id fails when its binding
     * is built.
     */
    protected fun <T : View> view(id: Int): T = root.findViewById<T>(id)!!
}

class WeaponProgressBarLayoutBinding(root: View) : WeaponBinding(root) {
    /**
     * Each field below is resolved once, at construction, and keeps that view for the binding's
     * life.
     */
    val progressBar: ProgressBar = view(R.id.progressBar)
}

class WeaponMainPagerLayoutBinding(root: View) : WeaponBinding(root) {
    val tabs: TabLayout = view(R.id.tabs)
    val pgr2: ViewPager2 = view(R.id.pgr2)
}

class WeaponShowAllItemsFragmentLayoutBinding(root: View) : WeaponBinding(root) {
    val allModsRecyclerView: RecyclerView = view(R.id.allModsRecyclerView)
}

class WeaponShowFavoriteItemsFragmentLayoutBinding(root: View) : WeaponBinding(root) {
    val favModRecyclerView: RecyclerView = view(R.id.favModRecyclerView)
}
