package ee

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.mylaps.eventapp.euroeyescyclassics2021.R
import eventfilter.EventFilter
import nu.veldezo.event_core.data.model.Sport
import nu.veldezo.event_core.feature.events_filter_map.filter.DateRange
import nu.veldezo.event_core.feature.events_filter_map.filter.EventFilterKey

/**
 * The rows of the events filter sheet: one per key of [filterList], showing the key and, while
 * the row is expanded, its current value; a tap expands or collapses a row. [items] holds the rows
 * last submitted; while it is empty (the first filter, or after it is cleared) the rows that have a
 * value are expanded.
 */
class FilterAdapter(
    val fragmentManager: FragmentManager,
    val filterList: List<EventFilterKey>,
    val isDarkTheme: Boolean,
    val fragmentsCallback: (Int) -> Unit,
) : ListAdapter<FilterItem, FilterAdapter.ViewHolder>(DIFF_CALLBACK) {

    @JvmField val showCountry = EventFilterKey.COUNTRY in filterList

    @JvmField val expandedKeys = mutableSetOf<EventFilterKey>()

    @JvmField val items = mutableListOf<FilterItem>()

    @JvmField var filter = EventFilter()

    fun submitFilter(filter: EventFilter) {
        this.filter = filter
        val rows = filterList.map { key ->
            FilterItem(key, when (key) {
                EventFilterKey.SPORT -> filter.sport
                EventFilterKey.DATE -> filter.date
                EventFilterKey.COUNTRY -> filter.country
                EventFilterKey.DISTANCE -> filter.distance
                EventFilterKey.STATE -> filter.state
            })
        }
        if (items.isEmpty()) {
            expandedKeys.clear()
            rows.filter { it.value != null }.mapTo(expandedKeys) { it.key }
            // Rows whose value did not change are not rebound by the diff
            notifyItemRangeChanged(0, itemCount)
        }
        items.clear()
        items.addAll(rows)
        submitList(rows)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.name.text = item.key.name.lowercase().replaceFirstChar { it.uppercase() }
        holder.value.text = valueText(holder.itemView, item.value)
        holder.value.isVisible = item.key in expandedKeys
        holder.itemView.setOnClickListener {
            if (!expandedKeys.remove(item.key)) expandedKeys.add(item.key)
            notifyItemChanged(holder.bindingAdapterPosition)
        }
    }

    private fun valueText(view: View, value: Any?): String = when (value) {
        null -> view.context.getString(R.string.event_filter_any)
        is DateRange -> listOfNotNull(value.start, value.end).joinToString(" - ") { it.toLocalDate().toString() }
        is List<*> -> value.joinToString(", ") { if (it is Sport) view.context.getString(it.nameRes) else it.toString() }
        else -> value.toString()
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(android.R.id.text1)!!
        val value: TextView = view.findViewById(android.R.id.text2)!!
    }

    private companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<FilterItem>() {
            override fun areItemsTheSame(oldItem: FilterItem, newItem: FilterItem) = oldItem.key == newItem.key

            override fun areContentsTheSame(oldItem: FilterItem, newItem: FilterItem) = oldItem == newItem
        }
    }
}
