/*
 * Keeps the saved-events state. The list mirrors the repository's savedEvents flow, while the
 * count and pagination come from getFavorites results. retrieveFavorites always restarts from a
 * fresh Pagination, and loadMoreEvents asks for the next page only when one exists. Since
 * pagination starts null, loadMoreEvents does nothing until a first retrieveFavorites succeeds.
 */
package nu.veldezo.event_core.feature.saved_events

import androidx.hilt.lifecycle.ViewModelInject
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import events.EventListItem
import features.FeatureFlag
import features.hasEvent
import kotlinx.coroutines.launch
import nu.veldezo.shared.data.model.Pagination
import repository.EventRepository
import base.BaseViewModel

class SavedEventsViewModel @ViewModelInject constructor(
    val eventRepository: EventRepository
) : BaseViewModel() {

    @JvmField
    var pagination: Pagination? = null

    private val _eventCount = MutableLiveData<Int>()
    val eventCount: LiveData<Int> = _eventCount
    /**
     * total and mutableEventCount are the same object as eventCount, so a write through any of
     * them reaches all observers.
     */
    val total: MutableLiveData<Int> get() = _eventCount
    @JvmField
    val mutableEventCount: MutableLiveData<Int> = _eventCount

    /**
     * Each repository emission replaces the value, undoing changes made by setFeatureFlags.
     */
    val events = MediatorLiveData<List<*>>().apply {
        addSource(eventRepository.savedEvents.asLiveData()) {
            value = it
        }
    }

    suspend fun retrieveFavorites() {
        // Loading is set false after either result, so the spinner stops on failure too.
        _loadingState.emit(true)

        eventRepository.getFavorites(Pagination())
            .onFailure(::emitDefaultError)
            .onSuccess {
                pagination = it
                _eventCount.value = it.totalResults
            }

        _loadingState.emit(false)
    }

    fun loadMoreEvents() {
        viewModelScope.launch {
            if (pagination?.hasNext() == true) {
                // If next() returns null, the coroutine exits before any loading state is emitted.
                val nextPagination = pagination?.next() ?: return@launch

                _loadingState.emit(true)

                eventRepository.getFavorites(nextPagination)
                    .onFailure(::emitDefaultError)
                    .onSuccess {
                        pagination = it
                        _eventCount.value = it.totalResults
                    }

                _loadingState.emit(false)
            }
        }
    }

    fun setFeatureFlags(features: List<FeatureFlag>) {
        // Items that are not EventListItem are kept as they are. Matching items are changed in
        // place, and the new list triggers observers.
        events.value = events.value?.map { item ->
            item.takeIf { it is EventListItem }?.let { item as EventListItem }?.apply {
                this.consentView = features.hasEvent()
            } ?: item
        }
    }

    fun updateFavoriteEvent(event: EventListItem, callback: () -> Unit) {
        viewModelScope.launch {
            // The first page is reloaded after the update and before the callback, so the callback
            // runs on refreshed data.
            eventRepository.updateFavoriteEvent(event.event)
            retrieveFavorites()
            callback.invoke()
        }
    }
}
