/*
 * RecyclerView adapter that shows each WeaponDataClass as an inflated item row with its name and a
 * like layout. The callers install two click callbacks through the setters. A tap on a row passes
 * its item to onItemClicked. A tap on the like layout passes the item and the row's current
 * adapter position to onLikeLayoutClicked. setDataset swaps the list without notifying, so the
 * caller must notify the adapter after each swap.
 */
package ele.pha.nttz62.notUi

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import ele.pha.nttz62.R

/** The rows of both tabs: a mod's name and a like layout coloured by whether it is a favorite. */
class CustomWeaponAdapter(private var dataset: List<WeaponDataClass>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Stays a no-op until a handler is set, so earlier taps do nothing.
     */
    private var onItemClicked: (WeaponDataClass) -> Unit = {}
    /**
     * The Int is the holder's adapter position, read when the tap happens, not when the row was
     * bound.
     */
    private var onLikeLayoutClicked: (WeaponDataClass, Int) -> Unit = { _, _ -> }

    fun setOnItemClickedHandler(handler: (WeaponDataClass) -> Unit) { onItemClicked = handler }

    fun setOnLikeLayoutClickedHandler(handler: (WeaponDataClass, Int) -> Unit) { onLikeLayoutClicked = handler }

    // The callers notify the adapter of what changed
    fun setDataset(list: List<WeaponDataClass>) { dataset = list }

    /**
     * The count follows whichever list setDataset last stored.
     */
    override fun getItemCount() = dataset.size

    /**
     * The anonymous holder caches no views, so every bind looks its views up again.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.weapon_item_layout, parent, false)
    ) {}

    /**
     * Recycled rows get fresh listeners each bind, so a tap always reports the item now shown,
     * never an item the row showed earlier.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = with(holder.itemView) {
        val item = dataset[position]
        val likeLayout = findViewById<View>(R.id.likeLayout)!!
        findViewById<TextView>(R.id.name)!!.text = item.name
        // Red marks a favorite and light gray anything else; the test helpers read this colour
        // back from the background.
        likeLayout.setBackgroundColor(if (item.favorite) Color.RED else Color.LTGRAY)
        setOnClickListener { onItemClicked(item) }
        // If the row has been removed but not yet laid out, adapterPosition can be
        // RecyclerView.NO_POSITION (-1).
        likeLayout.setOnClickListener { onLikeLayoutClicked(item, holder.adapterPosition) }
    }
}
