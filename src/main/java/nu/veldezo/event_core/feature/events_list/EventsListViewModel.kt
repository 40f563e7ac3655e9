package nu.veldezo.event_core.feature.events_list

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import base.BaseViewModel
import coroutines.CoroutineLauncher
import time.Clock
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.shared.data.model.Pagination
import repository.EventRepository
import scopes.ViewModelScopes

class EventsListViewModel(
    private val eventRepository: EventRepository,
    val eventsSource: Clock,
) : BaseViewModel() {
    /** The last page's pagination, under the name the events observer reads; set with [pagination]. */
    @JvmField var eventsPagination: Pagination? = null

    var pagination: Pagination? = null
        set(value) {
            field = value
            eventsPagination = value
        }

    /**
     * The list is read from the repository's store. The init request only records the returned
     * pagination.
     */
    val events: LiveData<List<Event>> = eventRepository.eventStore.getEvents()

    init {
        // The first page is fetched once, when the view model is created. pagination stays null
        // until that request returns.
        CoroutineLauncher.launch(ViewModelScopes.scopeOf(this), null, {
            pagination = eventRepository.getEventsNextPage()
        }, 3)
        eventsSource.eventsLoader = ::reload
    }

    /** Loads the events again from the first page, showing the spinner meanwhile. */
    private fun reload() {
        viewModelScope.launch {
            showLoading()
            eventRepository.eventStore.clear()
            pagination = eventRepository.getEventsNextPage()
            hideLoading()
        }
    }
}
