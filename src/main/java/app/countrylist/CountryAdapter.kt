package app.countrylist

import android.annotation.SuppressLint
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import nu.veldezo.event_core.data.model.Continent
import nu.veldezo.event_core.data.model.CountryCount

/**
 * The country list's rows: one per continent, named, with its countries' events counted (a tap hands on
 * its continent), and under an open continent one row per country with its count.
 */
class CountryAdapter(private val clickListener: (Continent) -> Unit) : ListAdapter<Any, CountryAdapter.ContinentViewHolder>(Diff) {

    /** The rows as they stand; setting it shows them. */
    var items: List<Any>
        get() = currentList
        set(value) = submitList(value)

    class ContinentViewHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ContinentViewHolder(textRow(parent))

    override fun onBindViewHolder(holder: ContinentViewHolder, position: Int) {
        when (val item = getItem(position)) {
            is ContinentItem -> {
                val name = item.continent.name.lowercase().replace('_', ' ').replaceFirstChar { it.uppercase() }
                val events = item.counts.sumOf { it.count }
                holder.text.text = if (events > 0) "$name ($events)" else name
                holder.text.setOnClickListener { clickListener(item.continent) }
            }
            is CountryCount -> {
                holder.text.text = "    ${item.country} (${item.count})"
                holder.text.setOnClickListener(null)
            }
        }
    }

    private object Diff : DiffUtil.ItemCallback<Any>() {
        override fun areItemsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem ||
            (oldItem is ContinentItem && newItem is ContinentItem && oldItem.continent == newItem.continent)

        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem
    }
}

/** A list row of one padded, full-width text, as the country lists show them. */
fun textRow(parent: ViewGroup): TextView {
    val text = TextView(parent.context)
    val padding = (16 * parent.resources.displayMetrics.density).toInt()
    text.setPadding(padding, padding, padding, padding)
    text.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    return text
}
