package events

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import databinding.EventCardBinding
import nu.veldezo.event_core.data.model.Event

/**
 * The event cards that the event screens share: the filter map, the events list, search, saved
 * events and the signed-in profile's events, each through its own constructor. Items are [Event]s or, on saved events,
 * [EventListItem]s. While more pages exist, showing the last card asks once for the next page.
 */
class SavedEventsAdapter private constructor(
    private val showFavourite: Boolean,
    private val miniCards: Boolean,
    private val onClick: (Event, Int) -> Unit,
    private val onLongClick: ((Event) -> Unit)?,
    private val onFavourite: ((Any, View) -> Unit)?,
    private val onLoadMore: () -> Unit,
) : ListAdapter<Any?, SavedEventsAdapter.Holder>(Diff), adapters.SavedEventsAdapter {

    /** The filter map and the events list; without [onFavouriteClicked] no favourite mark shows. */
    constructor(
        enableFavouriteDisplay: Boolean,
        onEventClicked: (Event) -> Unit,
        onFavouriteClicked: ((Event) -> Unit)?,
        loadMore: () -> Unit,
    ) : this(enableFavouriteDisplay, false, { event, _ -> onEventClicked(event) }, null,
        onFavouriteClicked?.let { favourite -> { item, _ -> favourite(item.event()) } }, loadMore)

    /** The signed-in profile's events: cards with their favourite mark, and [loadMore] where pages follow. */
    constructor(
        onEventClicked: (Event) -> Unit,
        onFavouriteClicked: (Event) -> Unit,
        loadMore: (() -> Unit)?,
    ) : this(true, onEventClicked, onFavouriteClicked, loadMore ?: {})

    /** Saved events: a click gets the event and its position; the mark is off until [onFavoriteEvent] calls back. */
    constructor(
        isRefreshFavoriteEnabled: Boolean,
        onEventClick: (Pair<Event, Int>) -> Unit,
        onFavoriteEvent: (EventListItem, () -> Unit) -> Unit,
        onLoadMore: () -> Unit,
    ) : this(isRefreshFavoriteEnabled, false, { event, position -> onEventClick(event to position) }, null, { item, view ->
        view.isEnabled = false
        onFavoriteEvent(item as? EventListItem ?: EventListItem(item.event())) { view.isEnabled = true }
    }, onLoadMore)

    /** Search: cards with click, long click and the favourite action (the event, the mark, its new state). */
    constructor(
        useMiniCards: Boolean,
        itemClick: (Event) -> Unit,
        itemLongClick: (Event) -> Unit,
        itemAction: (Event, View, Boolean) -> Unit,
    ) : this(true, useMiniCards, { event, _ -> itemClick(event) }, itemLongClick, { item, view ->
        item.event().let { itemAction(it, view, !it.isFavourite) }
    }, {})

    class Holder(val binding: EventCardBinding) : RecyclerView.ViewHolder(binding.root)

    private var hasMore = false
    private var loadRequested = false

    /** Shows [events]; [hasMore] tells whether a next page exists. */
    fun submit(events: List<*>, hasMore: Boolean) {
        this.hasMore = hasMore
        loadRequested = false
        submitList(events.toList())
    }

    override fun setEvents(events: List<*>, hasMore: Boolean) = submit(events, hasMore)

    /** Shows [events] of [total] found; more pages exist while fewer are shown. The shown list itself only takes the new total. */
    fun replaceItems(total: Int, events: List<*>) {
        if (events === currentList) hasMore = events.size < total else submit(events, events.size < total)
    }

    /** Shows the new favourite state of [event] where its card is in the list. */
    fun checkFavouriteChange(event: Event) {
        if (currentList.none { it.event().id == event.id }) return
        submitList(currentList.map { item ->
            when {
                item.event().id != event.id -> item
                item is EventListItem -> item.copy(event = event)
                else -> event
            }
        })
    }

    /** Binds the shown cards again, for events that changed elsewhere. */
    fun requestSubmitList() = notifyItemRangeChanged(0, itemCount)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(EventCardBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = getItem(position)
        val event = item.event()
        with(holder.binding) {
            eventName.text = event.name
            eventDetails.text = listOfNotNull(event.startDate?.toLocalDate()?.toString(), event.city, event.country)
                .joinToString(" · ")
            eventDetails.isGone = miniCards
            favourite.isVisible = showFavourite && onFavourite != null
            favourite.isSelected = event.isFavourite
            favourite.setOnClickListener { onFavourite?.invoke(item!!, it) }
            root.setOnClickListener { onClick(event, holder.bindingAdapterPosition) }
            root.setOnLongClickListener(onLongClick?.let { longClick -> View.OnLongClickListener { longClick(event); true } })
        }
        if (hasMore && !loadRequested && position == itemCount - 1) {
            loadRequested = true
            onLoadMore()
        }
    }

    private object Diff : DiffUtil.ItemCallback<Any?>() {
        override fun areItemsTheSame(oldItem: Any, newItem: Any) = oldItem.event().id == newItem.event().id
        override fun areContentsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem
    }
}

private fun Any?.event(): Event = this as? Event ?: (this as EventListItem).event
