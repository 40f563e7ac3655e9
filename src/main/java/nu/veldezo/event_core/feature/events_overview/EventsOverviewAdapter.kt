/*
 * Flattens an EventsOverview into a single row list for a plain RecyclerView.Adapter.
 * submitOverview rebuilds the rows and redraws everything, and binding checks each row's type to
 * pick a header title or an event name. Headers and events share one view type and a single-line
 * layout, and only event rows respond to taps.
 */
package nu.veldezo.event_core.feature.events_overview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.EventsOverview
import nu.veldezo.event_core.feature.events_overview.model.EventsOverviewHeaderType

/** The overview's rows: each section that has events, under its header. */
class EventsOverviewAdapter(
    private val onEventClicked: (Event) -> Unit = {},
) : RecyclerView.Adapter<EventsOverviewAdapter.ViewHolder>() {

    /** Headers (EventsOverviewHeaderType) and events, in the order shown. */
    var rows: List<Any> = emptyList()
        private set

    fun submitOverview(overview: EventsOverview) {
        // Sections keep the fixed order today, upcoming, finished, and an empty section drops its
        // header as well. For example, live 2, upcoming 0 and past 1 give [TODAY, e1, e2,
        // FINISHED, e3], five rows.
        rows = listOf(
            EventsOverviewHeaderType.TODAY to overview.live,
            EventsOverviewHeaderType.UPCOMING to overview.upcoming,
            EventsOverviewHeaderType.FINISHED to overview.past,
        ).filter { it.second.isNotEmpty() }.flatMap { (header, events) -> listOf(header) + events }
        // There is no diffing, so every submit rebinds all rows.
        notifyDataSetChanged()
    }

    override fun getItemCount() = rows.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false) as TextView)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.text.text = when (val row = rows[position]) {
            is EventsOverviewHeaderType -> holder.text.context.getString(row.titleRes)
            else -> (row as Event).name
        }
        // Header rows get a null listener, which also clears any listener left by a recycled event
        // row.
        val event = rows[position] as? Event
        holder.text.setOnClickListener(if (event == null) null else View.OnClickListener { onEventClicked(event) })
    }

    class ViewHolder(val text: TextView) : RecyclerView.ViewHolder(text)
}
