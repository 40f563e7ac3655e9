/*
 * Holds the race list and the participants of the selected race for the search screen. raceIdFlow
 * keeps the selected race id; raceParticipants combines it with the repository's races to flag the
 * selected race, and participantsData also takes it as a source. loadParticipants starts one
 * coroutine for races and one for the current race's participants. appendPage records each page's
 * pagination and adds its items to participantsData.
 */
package nu.veldezo.event_core.feature.participants

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.asLiveData
import androidx.lifecycle.n_2
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import livedata.combineLatest
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.shared.data.model.PagedCollection
import nu.veldezo.shared.data.model.Pagination
import app.participants.AnalyticsClickTracker
import app.participants.ParticipantsForRaceCoroutine
import app.participants.RacesLoadCoroutine
import repository.ParticipantsRepository
import repository.ProfileRepository
import repository.RaceRepository
import raceitems.RaceItem as SelectableRace

class FindParticipantsViewModel @Inject constructor(
    val raceRepository: RaceRepository,
    val participantsRepository: ParticipantsRepository,
    profileRepository: ProfileRepository,
    val pagingState: AnalyticsClickTracker
) : BaseViewModel() {

    /**
     * Pagination of the last page passed to appendPage; null until the first one arrives.
     */
    var pagination: Pagination? = null

    /**
     * Starts at -1L, the same value the race mapping falls back to when there is no first race.
     */
    val raceIdFlow = MutableStateFlow(-1L)

    val raceParticipants = Transformations.map(
        combineLatest(raceRepository.races(), raceIdFlow.asLiveData())
    ) { (races, raceId) ->

        // Select first race by default
        val selectedId = raceId ?: races?.firstOrNull()?.id ?: -1L
        // With races 4 and 9 and selectedId 9 this yields (4, false) and (9, true); an id matching
        // no race marks none as selected.
        races.orEmpty().map { SelectableRace(it, it.id == selectedId) }
    }

    /**
     * Written by appendPage and fed by the raceIdFlow source; visibleParticipants exposes it to
     * the fragment as plain LiveData.
     */
    val participantsData = MediatorLiveData<List<Participant>>()

    val visibleParticipants: LiveData<List<Participant>> = participantsData

    init {
        Transformations.distinctUntilChanged(profileRepository.profile())
        participantsData.addSource(raceIdFlow.asLiveData(), n_2(this, 7))
    }

    fun loadParticipants() {
        viewModelScope.launch(block = RacesLoadCoroutine(this, null))
        // The id is read once here, so participants load for the race selected at call time.
        val raceId = raceIdFlow.value
        viewModelScope.launch(block = ParticipantsForRaceCoroutine(this, raceId, null))
    }

    fun appendPage(paging: PagedCollection<Participant>, reset: Boolean) {

        // Remember pagination
        pagination = paging.pagination

        // Clear results if applicable
        val newParticipants = paging.items
        // Active observers get the empty list first, then the new page.
        if (reset) {
            participantsData.value = emptyList()
        }

        // With 20 items shown and a 10-item page this gives 30, or 10 after a reset; a new list is
        // built, so any list already emitted stays unchanged.
        participantsData.value = participantsData.value.orEmpty().toMutableList().apply { addAll(newParticipants) }
    }

    /** Whether a load runs (the pull-to-refresh spinner). */
    val status: LiveData<Boolean> get() = loadingState

    /** Loads the races and the chosen race's participants again. */
    fun refresh() = loadParticipants()
}
