package nu.veldezo.event_core.feature.events_filter_map.filter

import androidx.lifecycle.MediatorLiveData
import base.BaseViewModel
import ee.ResultObserver
import ph.LiveEvent as MutableEventLiveData
import eventfilter.EventFilter
import repository.EventFilterRepository

/**
 * Drives the filter sheet. booleanState toggles its loader; uiEvent closes it.
 */
class EventFilterViewModel(val eventFilterRepository: EventFilterRepository) : BaseViewModel() {
    private val _booleanState = MutableEventLiveData<Boolean>()
    val booleanState = _booleanState

    // Mirrors the filter held by the repository
    private val _filterResult = MediatorLiveData<EventFilter>().apply {
        // Forwards every filter from the store. MediatorLiveData only listens while filterResult
        // has an active observer.
        addSource(eventFilterRepository.filterStore.getFilter(), ResultObserver(this, 0))
    }
    val filterResult = _filterResult

    /**
     * Each filter confirmed while the sheet is open: the confirmed filter as stored, after the one
     * it had when the sheet opened.
     */
    val uiEvent = MediatorLiveData<EventFilter>().apply {
        var opened = false
        addSource(eventFilterRepository.filterSource.getFilter()) { if (opened) value = it else opened = true }
    }
}
