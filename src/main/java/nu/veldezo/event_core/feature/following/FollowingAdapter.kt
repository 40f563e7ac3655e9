/*
 * Turns a flat list of followed participants into a grouped one. submitParticipants groups them by
 * event and puts each event row ahead of its participants, and one Any list serves two view types.
 * Each holder gets its click listener once, at creation, and looks up its item by the position it
 * has at tap time. Participant holders extend ItemViewHolder and expose their itemView through
 * getItemView, while event holders do not. The commit callback receives TYPE_EVENT once each list
 * update is applied.
 */
package nu.veldezo.event_core.feature.following

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.ui.listeners.ItemViewHolder
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.ParticipantEvent

/**
 * The following screen's rows: each event (a ParticipantEvent row) with the followed participants
 * in it below. Participant rows swipe (SwipeCallback); event rows stay put. A tap hands the row's
 * item to [onItemClick].
 */
class FollowingAdapter(private val onItemClick: (Any) -> Unit) : ListAdapter<Any, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    /**
     * The ViewBinding passed up is a lambda that returns the inflated view itself, so no generated
     * binding class is needed.
     */
    class ParticipantHolder(view: View) : ItemViewHolder(ViewBinding { view }) {
        val name: TextView = view.findViewById(android.R.id.text1)!!
        val startNumber: TextView = view.findViewById(android.R.id.text2)!!

        override fun getItemView(): View = itemView
    }

    class EventHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(android.R.id.text1)!!
    }

    /** Lists [items] under their events, then hands [commitCallback] the view type of the rows that do not swipe. */
    fun submitParticipants(items: List<Participant>, commitCallback: ((Int) -> Unit)? = null) {
        // groupBy keeps the order in which each event first appears, and a null event gets no
        // header row because listOfNotNull drops it. For example, [a(E1), b(E2), c(E1)] gives [E1,
        // a, c, E2, b].
        val rows = items.groupBy { it.event }.flatMap { (event, participants) -> listOfNotNull(event) + participants }
        // The callback runs only after the diff is applied, so it sees the new rows.
        submitList(rows) { commitCallback?.invoke(TYPE_EVENT) }
    }

    /**
     * Any row that is not a ParticipantEvent counts as a participant.
     */
    override fun getItemViewType(position: Int) = if (getItem(position) is ParticipantEvent) TYPE_EVENT else TYPE_PARTICIPANT

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val holder = if (viewType == TYPE_EVENT) {
            EventHolder(inflater.inflate(android.R.layout.simple_list_item_1, parent, false))
        } else {
            ParticipantHolder(inflater.inflate(android.R.layout.simple_list_item_2, parent, false))
        }
        // The position is read at tap time, so the tap reaches the right item after moves.
        // NO_POSITION, seen while an update is pending, is ignored.
        holder.itemView.setOnClickListener {
            holder.bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let { onItemClick(getItem(it)) }
        }
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = getItem(position)) {
            is ParticipantEvent -> (holder as EventHolder).name.text = item.name
            is Participant -> with(holder as ParticipantHolder) {
                name.text = item.fullName
                // A missing start number is shown as empty, so a recycled row keeps no old number.
                startNumber.text = item.startNumber.orEmpty()
            }
        }
    }

    companion object {
        const val TYPE_PARTICIPANT = 0
        const val TYPE_EVENT = 1

        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Any>() {
            // Items of different kinds are never the same row; participants match by id and events
            // by eventId.
            override fun areItemsTheSame(oldItem: Any, newItem: Any) = when {
                oldItem is Participant && newItem is Participant -> oldItem.id == newItem.id
                oldItem is ParticipantEvent && newItem is ParticipantEvent -> oldItem.eventId == newItem.eventId
                else -> false
            }

            @Suppress("DiffUtilEquals")
            override fun areContentsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem
        }
    }
}
