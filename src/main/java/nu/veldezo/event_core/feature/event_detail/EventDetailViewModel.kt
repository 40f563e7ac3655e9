/*
 * Drives an event detail screen from one id: setting eventIdTrigger switches event, participants
 * and ranking over to that id. event also starts a race summary load in viewModelScope, and
 * raceSummaries follows the races of whatever event emits.
 */
package nu.veldezo.event_core.feature.event_detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import kotlinx.coroutines.launch
import app.article.TabNavigator
import nu.veldezo.event_core.data.model.Event
import repository.EventRepository
import repository.ParticipantsRepository
import repository.RaceRepository

class EventDetailViewModel(
    private val eventRepository: EventRepository,
    private val participantsRepository: ParticipantsRepository,
    private val raceRepository: RaceRepository,
    @JvmField val helper: TabNavigator?,
) : BaseViewModel() {

    val eventIdTrigger = MutableLiveData<Long>()

    @JvmField
    val event: LiveData<Event> = eventIdTrigger.switchMap { id ->
        viewModelScope.launch {
            // Launched once per new id and never awaited; the switchMap result is the DAO's
            // observed event, not anything this call returns.
            raceRepository.loadRaceSummaries(id)
        }
        eventRepository.eventDao.observeEvent(id)
    }

    /** The event as the map reads it, for its location when no race has a route. */
    @JvmField val selectedEvent: LiveData<Event> = event

    /**
     * distinctUntilChanged drops re-emissions when a newer event row carries an equal races value.
     */
    val raceSummaries = event.map { it.races }.distinctUntilChanged()

    val participants = eventIdTrigger.switchMap { id ->
        liveData {
            emit(participantsRepository.loadParticipants(id))
        }
    }

    val ranking = eventIdTrigger.switchMap { id ->
        liveData {
            emit(eventRepository.loadRanking(id))
        }
    }
}
