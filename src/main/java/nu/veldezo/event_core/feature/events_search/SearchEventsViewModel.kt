/*
 * Holds the search query and the event list shown for it, reloading from EventRepository whenever
 * the query changes. A non-blank query is searched, and otherwise all events are fetched. Each
 * successful result replaces the list and records its pagination. BaseViewModel's loading flags
 * bracket each load. The init block registers the query source and also starts an initial load.
 */
package nu.veldezo.event_core.feature.events_search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import app.extensions.dataOrNull
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.shared.data.model.PagedCollection
import nu.veldezo.shared.data.model.Pagination
import repository.EventRepository
import app.util.UiUtils.resetList
import base.BaseViewModel
import javax.inject.Inject

@HiltViewModel
class SearchEventsViewModel @Inject constructor(
    private val eventRepository: EventRepository,
) : BaseViewModel() {

    /**
     * Search query live data.
     */
    val _searchQuery = MutableLiveData<String>()

    /**
     * Search results.
     */
    private val _events = MediatorLiveData<List<Event>>()
    val events = _events as LiveData<List<Event>>

    @JvmField var pagination: Pagination? = null

    /**
     * Each loadEvents call cancels this job first, so a slow earlier query cannot overwrite the
     * results of a newer one.
     */
    private var eventsJob: Job? = null

    init {
        // Reload the results whenever the query changes
        _events.addSource(_searchQuery) { loadEvents() }
        loadEvents()
    }

    /**
     * Adds the page's items after the current value and stores its pagination; with 3 current
     * items and a 5-item page the list becomes 8.
     */
    private fun appendPage(paged: PagedCollection<Event>) {
        pagination = paged.pagination

        val newItems = paged.items
        val currentItems = events.value.orEmpty().toMutableList()
        currentItems.addAll(newItems)
        _events.value = currentItems
    }

    fun loadEvents() {
        eventsJob?.cancel()
        eventsJob = viewModelScope.launch {
            showLoading()

            // A null or blank query such as "   " falls back to fetching all events; when
            // dataOrNull gives null the list is left as it was.
            val events = (_searchQuery.value?.takeIf { it.isNotBlank() }?.let { eventRepository.searchEvents(it) } ?: eventRepository.fetchEvents()).dataOrNull()

            if (events != null) {
                resetList(_events)
                appendPage(events)
            }
            hideLoading()
        }
    }

    /** The search started by the shared query observer, for the latest query only. */
    @JvmField var loadJob: Job? = null

    /** Empties the results (the query was cleared). */
    fun clearResults() {
        // Pagination is cleared along with the list, so no earlier page state remains.
        pagination = null
        _events.value = emptyList()
    }

    /** Shows the events found for [query] (SearchEventsCoroutine runs it). */
    suspend fun searchEvents(query: String) {
        // Unlike loadEvents, this runs in the caller's coroutine and cancels no earlier job.
        showLoading()
        val events = eventRepository.searchEvents(query).dataOrNull()
        if (events != null) {
            resetList(_events)
            appendPage(events)
        }
        hideLoading()
    }
}
