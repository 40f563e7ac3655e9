package nu.veldezo.event_core.feature.events_filter_map

import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.extensions.dataOrNull
import base.BaseViewModel
import eventfilter.EventFilter
import java.io.Serializable
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.EventFilterPreset
import nu.veldezo.shared.data.model.PagedCollection
import nu.veldezo.shared.data.model.Pagination
import repository.EventFilterRepository
import repository.EventRepository

/**
 * View model for the events filter map screen
 */
class EventsFilterMapViewModel(
    handle: SavedStateHandle,
    private val eventRepository: EventRepository,
    private val eventFilterRepository: EventFilterRepository,
) : BaseViewModel() {

    /**
     * Event filter preset for filtering the list
     */
    private val filterPreset: EventFilterPreset? = if (handle.contains("filterPreset")) {
        // SavedStateHandle can only hold Parcelable, Serializable or enum values, so this check
        // fails early with a clear message.
        if (!Parcelable::class.java.isAssignableFrom(EventFilterPreset::class.java) &&
            !Serializable::class.java.isAssignableFrom(EventFilterPreset::class.java)
        ) {
            throw UnsupportedOperationException(
                EventFilterPreset::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        handle.get<EventFilterPreset>("filterPreset")
    } else {
        null
    }

    /** ID of an event that should be added to the event list if it is not part of the loaded events, -1 means none */
    private var eventId: Long? = (
        if (handle.contains("eventId")) {
            // A present but null eventId is rejected. An absent one becomes -1 and then null
            // through takeIf below.
            handle.get<Long>("eventId")
                ?: throw IllegalArgumentException("Argument \"eventId\" of type long does not support null values")
        } else {
            -1L
        }
        ).takeIf { it != -1L }

    /**
     * Current event filter
     */
    val filter: LiveData<EventFilter> = eventFilterRepository.filterSource.getFilter()

    /**
     * Current query for the search
     */
    val query = MutableLiveData<String>()

    @JvmField
    val events: MediatorLiveData<List<Event>> = MediatorLiveData()

    val visibleEvents: LiveData<List<Event>> = events

    val totalCount = MutableLiveData<Int>()

    val totalCountLive: LiveData<Int> = totalCount

    /**
     * Current pagination data
     */
    @JvmField var pagination: Pagination? = null

    private var searchJob: Job? = null

    /** The event that the map centres on once its marker is drawn; the map then clears it. */
    @JvmField var selectedEventId: Long? = eventId

    /** The events for the map's markers, as [applyEvents] last handed them on. */
    val mapEvents = MutableLiveData<List<Event>>()

    init {
        // A query change searches with the new text, and a filter change repeats the current
        // query. Both go through the same debounce.
        events.addSource(query) {
            getResultsForQuery(it)
        }

        // Once events becomes active, a filter that already holds a value fires straight away and
        // also schedules a search.
        events.addSource(filter) {
            getResultsForQuery(query.value)
        }

        // The first load uses the preset's filter, not the repository filter.
        val presetFilter = filterPreset?.filter
        viewModelScope.launch {
            loadEvents(presetFilter)
        }
    }

    /**
     * Load the events matching the given [eventFilter] and append them to [events]
     */
    private suspend fun loadEvents(eventFilter: EventFilter?) {
        val page = eventRepository.getEvents(eventFilter)
        // A new query or filter starts a new list.
        events.value = emptyList()
        appendPage(page, true)
    }

    /** Adds the page behind the next link [url]; a page that fails to load adds nothing. */
    suspend fun loadPage(url: String) {
        appendPage(eventRepository.getEventsPage(url).dataOrNull() ?: return, false)
    }

    fun onSearch(text: String) {
        query.value = text
    }

    /** Hands the shown events on to the map's markers. */
    fun applyEvents() {
        mapEvents.value = events.value.orEmpty()
    }

    /**
     * Append a page of data to [events] and update [pagination]
     */
    private suspend fun appendPage(collection: PagedCollection<Event>, append: Boolean) {
        pagination = collection.pagination
        // If there is no pagination, the count is 0. It is incremented below when the extra event
        // is added.
        var count = collection.pagination?.total ?: 0

        // Items are added after the existing list and never replace it.
        events.value = events.value.orEmpty().toMutableList().apply {
            addAll(collection.items)
        }

        // Add the event with [eventId] when it is not part of the loaded events
        if (append && events.value?.none { it.id == eventId } == true) {
            // With no eventId, nothing is fetched and nothing is added.
            val event = eventId?.let { eventRepository.getEvent(it) }
            if (event != null) {
                count++
                events.value = events.value.orEmpty().toMutableList().apply {
                    add(event)
                }
            }
        }

        totalCount.value = count
    }

    /**
     * Perform search for the given [query] after a short delay
     */
    private fun getResultsForQuery(query: String?) {
        // Only the last change within 500 ms reaches the search.
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            delay(500L)

            // Without a current filter, a default EventFilter carries the query.
            val currentFilter = filter.value ?: EventFilter()
            val queryFilter = currentFilter.copy(query = query)

            // This runs as a child of searchJob, so a newer search also stops a load still
            // running, and an older result can't replace a newer one.
            launch {
                loadEvents(queryFilter)
            }
        }
    }

    /** Searches the events for [query] (null: all), as the search bar's shared observer asks. */
    fun search(query: String?) = getResultsForQuery(query)

    /** The pending search, which the shared observer cancels for a query too short to search. */
    fun getSearchJob(): Job? = searchJob

    /** Loads the events that [eventFilter] matches as a new list (FilterUpdateBlock). */
    suspend fun updateFilter(eventFilter: EventFilter) = loadEvents(eventFilter)
}
