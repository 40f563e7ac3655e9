package app.countrylist

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import nu.veldezo.event_core.data.model.Continent

/** One row per continent, named, with its countries' events counted; a tap hands on its continent. */
class CountryAdapter(private val clickListener: (Continent) -> Unit) : RecyclerView.Adapter<CountryAdapter.ContinentViewHolder>() {

    var items: List<ContinentItem> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    class ContinentViewHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ContinentViewHolder(textRow(parent))

    override fun onBindViewHolder(holder: ContinentViewHolder, position: Int) {
        val item = items[position]
        val name = item.continent.name.lowercase().replace('_', ' ').replaceFirstChar { it.uppercase() }
        val events = item.counts.sumOf { it.count }
        holder.text.text = if (events > 0) "$name ($events)" else name
        holder.text.setOnClickListener { clickListener(item.continent) }
    }

    override fun getItemCount() = items.size
}

/** A list row of one padded, full-width text, as the country lists show them. */
fun textRow(parent: ViewGroup): TextView {
    val text = TextView(parent.context)
    val padding = (16 * parent.resources.displayMetrics.density).toInt()
    text.setPadding(padding, padding, padding, padding)
    text.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    return text
}
