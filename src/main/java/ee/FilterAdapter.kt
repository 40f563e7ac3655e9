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
import app.filter.DateRangeHost
import app.filter.PaceSliderHost
import app.filter.SortMenuHost
import app.ui.listeners.EventClickListener
import com.mylaps.eventapp.euroeyescyclassics2021.R
import eventfilter.EventFilter
import filter.SportFilterFragment
import nl.darkbyte.country_data.Countries
import nu.veldezo.event_core.data.model.Sport
import nu.veldezo.event_core.data.model.SportCount
import nu.veldezo.event_core.feature.events_filter_map.filter.DateRange
import nu.veldezo.event_core.feature.events_filter_map.filter.EventFilterKey

/**
 * The rows of the events filter sheet: one per key of [filterList], showing the key and, while
 * the row is expanded, its current value; a tap expands or collapses a row. The sport, date, country
 * and distance rows are their editors (SportFilterFragment, app.filter's hosts), which hand the value
 * chosen to [onFilterChanged]. [items] holds the rows last submitted; while it is empty (the first filter,
 * or after it is cleared) the rows that have a value are expanded.
 */
class FilterAdapter(
    val fragmentManager: FragmentManager,
    val filterList: List<EventFilterKey>,
    val isDarkTheme: Boolean,
    val fragmentsCallback: (Int) -> Unit,
) : ListAdapter<FilterItem, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    /** Takes the filter with a row's new value; the sheet stores it. */
    var onFilterChanged: (EventFilter) -> Unit = {}

    @JvmField val showCountry = EventFilterKey.COUNTRY in filterList

    @JvmField val expandedKeys = mutableSetOf<EventFilterKey>()

    @JvmField val items = mutableListOf<FilterItem>()

    @JvmField var filter = EventFilter()

    /** The sports of the events that the chosen filter finds, with their counts; null until [fragmentsCallback] loaded them. */
    var sportCounts: List<SportCount>? = null
        set(value) {
            field = value
            currentList.indexOfFirst { it.key == EventFilterKey.SPORT }.takeIf { it >= 0 }?.let(::notifyItemChanged)
        }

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

    override fun getItemViewType(position: Int) = getItem(position).key.ordinal

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (EventFilterKey.values()[viewType]) {
            EventFilterKey.SPORT -> SportFilterFragment.create(parent, ::toggleSport).apply {
                onSportSelected = { key ->
                    if (!expandedKeys.remove(key)) expandedKeys.add(key)
                    fragmentsCallback(key.ordinal)
                }
            }
            EventFilterKey.DATE -> DateRangeHost.create(parent, fragmentManager) { onFilterChanged(filter.copy(date = it)) }
            EventFilterKey.COUNTRY -> SortMenuHost.create(parent, Countries.all()) { onFilterChanged(filter.copy(country = it.alpha2)) }
            EventFilterKey.DISTANCE -> PaceSliderHost.create(parent)
            else -> ViewHolder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false))
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is DateRangeHost -> holder.binding.dateContent.text = valueText(holder.itemView, item.value)
            is SortMenuHost -> holder.binding.countryText.text =
                holder.countries.find { it.alpha2 == item.value }?.getDisplayName() ?: valueText(holder.itemView, null)
            is SportFilterFragment -> bindSports(holder, item)
            is ViewHolder -> bindRow(holder, item)
        }
    }

    /** A sport tapped in the sport row is added to the filter's sports, or taken from them. */
    private fun toggleSport(sport: Sport) {
        val sports = filter.sport.orEmpty().let { if (sport in it) it - sport else it + sport }
        onFilterChanged(filter.copy(sport = sports.ifEmpty { null }))
    }

    private fun bindSports(holder: SportFilterFragment, item: FilterItem) {
        val expanded = item.key in expandedKeys
        holder.binding.sportRecycler.isVisible = expanded
        holder.binding.expandIcon.setImageResource(if (expanded) R.drawable.ic_minus_small else R.drawable.ic_plus_small)
        holder.binding.expandIcon.setOnClickListener(EventClickListener(holder, item, 5))
        holder.binding.sportValue.text = valueText(holder.itemView, item.value)
        holder.sports.submitList(sportCounts)
        if (expanded && sportCounts == null) fragmentsCallback(item.key.ordinal)
    }

    private fun bindRow(holder: ViewHolder, item: FilterItem) {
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
