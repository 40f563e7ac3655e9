package nu.veldezo.event_core.feature.ranking

import analytics.Analytics
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import jd.ParticipantResult
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import livedata.combine
import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.RaceState
import nu.veldezo.event_core.data.model.Ranking
import nu.veldezo.event_core.data.model.RankingPagedCollection
import nu.veldezo.event_core.data.model.ZalveZo
import preferences.UnitPreferences
import repository.RaceRepository
import repository.RankingRepository
import repository.RankingResultsCall
import tasks.LoadRaceRankingsTask
import tasks.LoadRacesTask
import theme.ThemeColors
import app.extensions.apiCall
import app.extensions.dataOrNull
import app.extensions.mirror
import app.extensions.putPreference

class RankingViewModel(
    val raceRepository: RaceRepository,
    val rankingRepository: RankingRepository,
    val analytics: Analytics?
) :
    BaseViewModel() {

    var backgroundJob: Job? = null
    var loadJob: Job? = null

    val selectedRaceId = MutableLiveData<Long?>()
    /**
     * Setting the same race id again does not restart the race observation below.
     */
    val distinctRaceId = selectedRaceId.distinctUntilChanged()
    @JvmField
    val race = distinctRaceId.switchMap {
        // A null race id is passed as -1, since the lookup takes a non-null id.
        raceRepository.observeRace(it ?: -1).distinctUntilChanged()
    }

    val rankings = MutableLiveData<List<Ranking>>()
    val selectedRankingId = MutableLiveData<Long?>()
    @JvmField
    val rankingDetails = selectedRankingId.switchMap { rankingId ->
        rankingRepository.rankingDetailsDao.observeDetails(rankingId ?: -1)
    }

    // Ranking
    val rankingItemsWithSelection = Transformations.map(rankings.combine(selectedRankingId), RankingListMapper())
    val rankingState = selectedRankingId.switchMap { rankingId ->
        rankingRepository.rankingStateDao.observeState(rankingId ?: -1).distinctUntilChanged()
    }
    val rankingStateLabel = Transformations.map(rankingState, RankingStateLabelMapper())

    val canLoadRanking = Transformations.map(distinctRaceId.combine(selectedRankingId), RankingReadyFilter())

    // Results
    val participantList = MediatorLiveData<List<Participant>>().apply {
        // Any change in ranking state or details empties the list, so results of the previous
        // ranking are not shown while new ones load.
        addSource(rankingState, Observer {
            value = mutableListOf()
        })
        addSource(rankingDetails, Observer {
            value = mutableListOf()
        })
    }
    val participants: LiveData<List<Participant>> = participantList

    val selectedParticipant = MutableLiveData<Participant?>()
    val participant: LiveData<Participant?> = selectedParticipant
    var rankingName: String? = null
    val participantWithRace = selectedParticipant.combine(race)

    val participantRankingLabel = Transformations.map(selectedParticipant, ParticipantRankingLabelMapper())

    val raceStateLive = MediatorLiveData<Pair<Race, RaceState>>().apply {
        addSource(participantWithRace, Observer { (participant, race) ->
            if (participant != null && race != null) {
                value = Pair(race, participant.raceState)
            }
            // A race without the linked participant shows its own name and state.
            if (race != null && participant?.raceId != race.id) value = Pair(race, race.state)
        })
    }
    val raceState: LiveData<Pair<Race, RaceState>> = raceStateLive

    var pendingRankingKey: String? = null
    var nextPageUrl: String? = null

    val isLoading = MutableLiveData(false)
    val isLoadingLive = isLoading.mirror()

    init {
        viewModelScope.launch(block = LoadRacesTask(this, null))
    }

    fun getResultsForRanking(raceId: Long, rankingId: Long, filters: Map<String, String>?) {
        // Cancel any earlier load so a slower, older request cannot overwrite the results of a
        // newer one.
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            startLoading()

            // Fall back to the stored results when the request gives nothing
            val collection = apiCall(RankingResultsCall(rankingRepository, raceId, rankingId, filters, null)).dataOrNull()
                ?: rankingRepository.resultsDao.getResults(rankingId, ThemeColors.currentKey())?.results

            // Stays null when there is no further page or no collection at all.
            nextPageUrl = collection?.pagination?.links?.next
            selectedParticipant.value = collection?.meta?.participant
            rankingName = collection?.meta?.name
            // Clearing makes this collection replace the list rather than extend it.
            addResults(collection, false, true)

            stopLoading()
        }
    }

    /**
     * Adds the results of the collection before or after the current list, optionally clearing it first.
     */
    fun addResults(collection: RankingPagedCollection?, prepend: Boolean, clear: Boolean) {
        val newResults = collection?.data ?: emptyList()
        // Cleared before reading, so the copy below starts from an empty list.
        if (clear) {
            participantList.value = emptyList()
        }
        val current = participantList.value?.toMutableList() ?: ArrayList()
        val combined = ArrayList<Participant>()
        // For a current list [a, b] and new results [c], prepending gives [c, a, b] and appending
        // gives [a, b, c].
        if (prepend) {
            combined.addAll(newResults)
            combined.addAll(current)
        } else {
            combined.addAll(current)
            combined.addAll(newResults)
        }
        participantList.value = combined
    }

    /**
     * A race has been selected.
     */
    fun selectRace(newRaceId: Long?) {
        // The ranking is reset only when the race really changes, so selecting the same race keeps
        // the chosen ranking.
        if (newRaceId != selectedRaceId.value) {
            // Reset the selected ranking
            selectedRankingId.value = null
        }

        // Save the selected id
        selectedRaceId.value = newRaceId

        // Request to load the rankings
        if (newRaceId != null) {
            viewModelScope.launch(block = LoadRaceRankingsTask(this, newRaceId, null))
        }
    }

    fun selectRanking(newRankingId: Long?) {
        // Save the last viewed ranking
        if (newRankingId != selectedRankingId.value) {
            // Written only when the ranking changes; a null id is stored as -1.
            val editor = UnitPreferences.defaultPreferences.edit()
            editor.putPreference(Pair("last_viewed_ranking", newRankingId ?: -1))
            editor.apply()

            selectedRankingId.value = newRankingId
        }
    }

    /**
     * Reloads the rankings of the selected race, or the races when no race is selected.
     */
    fun refresh() {

        // Check if there's a currently selected race
        val raceId = distinctRaceId.value
        if (raceId != null) {

            // Refresh the rankings of that race
            viewModelScope.launch(block = LoadRaceRankingsTask(this, raceId, null))
        } else {

            // Refresh all races
            viewModelScope.launch(block = LoadRacesTask(this, null))
        }
    }
    // Read by the ranking list screen and the observers it builds

    /** The current event's races, for the race picker. */
    val races: LiveData<List<Race>> = raceRepository.races()

    val resultsLive: LiveData<List<Participant>> get() = participants

    /** The participant linked to the user in the selected ranking's results. */
    val linkedParticipants: LiveData<Participant?> get() = participant

    /** The rankings of the selected race, the selected one marked. */
    val selected get() = rankingItemsWithSelection

    val state get() = rankingState

    /** The filter stored for the selected ranking, null when none is. */
    val zalveZo: LiveData<ZalveZo?> = selectedRankingId.switchMap { rankingId ->
        rankingRepository.dataSource.observeFilter(rankingId ?: -1)
    }

    fun loadRanking(raceId: Long, rankingId: Long, filters: Map<String, String>?) =
        getResultsForRanking(raceId, rankingId, filters)

    fun loadResults(raceId: Long, rankingId: Long, filters: Map<String, String>?) =
        getResultsForRanking(raceId, rankingId, filters)

    /** Loads the race with its details (the race picker chose it). */
    suspend fun loadRace(id: Long) {
        raceRepository.refreshRace(id)
    }

    val loading get() = loadingState
    /** Reloads the selected race's rankings each time the list shows, so results that a push announced appear. */
    inner class PushNotifications {
        fun load() {
            if (selectedRaceId.value != null) refresh()
        }
    }

    val pushNotifications = PushNotifications()

    /** The race shown and its state (the linked participant's, where it runs in it): while it runs, the results are intermediate. */
    val intermediateResultsLive: LiveData<Pair<Race, RaceState>> get() = raceState

    /** Whether the next page of results is loading ([loadNextPage]). */
    val dnf: LiveData<Boolean> get() = isLoadingLive

    /** The results of the selected ranking, in which the linked participant's card looks for its fresher row. */
    val eventParticipants: LiveData<List<Participant>> get() = participants

    /** The logo of the event, shown over the results. */
    val logo: LiveData<String?> = ThemeColors.selectedEvent.map { it?.timelineImage }

    /** Adds the next page of results to the list, while there is one and none is loading. */
    fun loadNextPage() {
        val url = nextPageUrl ?: return
        if (isLoading.value == true) return
        isLoading.value = true
        viewModelScope.launch {
            val collection = rankingRepository.getRankingsPage(url).dataOrNull()
            if (collection != null) {
                nextPageUrl = collection.pagination?.links?.next
                addResults(collection, false, false)
            }
            isLoading.value = false
        }
    }

    /** Loads the selected ranking's results again, with the filter stored for it. */
    fun retry() {
        val raceId = selectedRaceId.value ?: return
        val rankingId = selectedRankingId.value ?: return
        getResultsForRanking(raceId, rankingId, zalveZo.value?.filters)
    }

    /** The linked participant's result with the state of its race (the shared observer posts it). */
    @JvmField
    val raceWithState = MutableLiveData<Pair<ParticipantResult, RaceState>>()
}
