package repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import app.cache.EventFilterDao
import app.entities.EventFilterEntry
import app.extensions.apiCall
import app.extensions.dataOrNull
import app.network.api.EventApi
import eventfilter.EventFilter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.shared.data.model.PagedCollection

/**
 * The filter of the events list. [filterSource] is the confirmed filter, kept in the cache database
 * so that it outlives a restart; [filterStore] is the one being chosen in the filter sheet, which
 * takes each confirmed filter and becomes the confirmed one on [confirmResult].
 */
class EventFilterRepository(
    private val api: EventApi,
    private val filterDao: EventFilterDao,
    private val scope: CoroutineScope = MainScope(),
) {

    val filterSource = FilterStore(Transformations.map(filterDao.observe(FILTER_ID)) { it?.filter ?: EventFilter() })

    val filterStore = FilterStore(filterSource.getFilter())

    private val mutableChosenEvents = MutableLiveData<PagedCollection<Event>>()

    /** The events that match the chosen filter, as [getEventsByChosenFilters] last loaded them. */
    val chosenEvents: LiveData<PagedCollection<Event>> = mutableChosenEvents

    private val chosen: EventFilter get() = filterStore.getFilter().value ?: EventFilter()

    /** Clears the chosen filter; the confirmed one stays until [confirmResult]. */
    fun resetFilters() = filterStore.setFilter(EventFilter())

    /** Makes the chosen filter the confirmed one and stores it. */
    fun confirmResult(): Job = scope.launch { filterDao.insert(EventFilterEntry(FILTER_ID, chosen)) }

    fun getEventsByChosenFilters(): Job = scope.launch {
        val filters = chosen.toFilters()
        apiCall { if (filters.isEmpty()) api.getEvents() else api.getFilteredEvents(filters) }.dataOrNull()
            ?.let(mutableChosenEvents::postValue)
    }

    /** A filter that takes each value of its source, and the ones [setFilter] sets. */
    class FilterStore(source: LiveData<EventFilter>) {
        private val filter = MediatorLiveData<EventFilter>().apply { addSource(source) { value = it } }

        fun getFilter(): LiveData<EventFilter> = filter

        fun setFilter(value: EventFilter) {
            filter.value = value
        }
    }

    private companion object {
        const val FILTER_ID = 0L
    }
}
