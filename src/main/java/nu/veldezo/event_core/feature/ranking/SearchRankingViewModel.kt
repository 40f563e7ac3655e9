/*
 * Runs debounced, cancellable ranking searches for one race and category and keeps the results in
 * a LiveData list. getResultsForQuery cancels the search before it, waits 500 ms unless
 * refreshing, loads the stored zalveZo filters for categoryId, asks RankingRepository for
 * rankings, and on success stores the next-page link and merges the participants into the list.
 * raceId and categoryId must be set before the first search; a missing raceId is sent as -1.
 */
package nu.veldezo.event_core.feature.ranking

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.RankingPagedCollection
import repository.RaceRepository
import repository.RankingRepository
import app.extensions.dataOrNull
import app.util.UiUtils

class SearchRankingViewModel(
    private val rankingRepository: RankingRepository,
    private val raceRepository: RaceRepository
) : BaseViewModel() {

    private var searchJob: Job? = null
    /**
     * Next-page link from the last successful search, or null when the response has none.
     */
    @JvmField var nextPageUrl: String? = null

    // Arguments
    val raceId = MutableLiveData<Long>()
    val query = MutableLiveData<String>()
    /**
     * Each new raceId switches zalveZo to a new LiveData from RaceRepository and stops following
     * the old one.
     */
    val zalveZo = Transformations.switchMap(raceId) {
        raceRepository.getRaceFilters(it)
    }
    var categoryId: Long = -1

    // Participants
    private val mutableParticipants = MediatorLiveData<List<Participant>>().apply {
        // The source only updates currentQuery and never changes the list; a MediatorLiveData
        // follows its sources only while it has active observers.
        addSource(query) { query ->
            currentQuery = query
        }
    }
    val participants: LiveData<List<Participant>> = mutableParticipants
    @JvmField
    var currentQuery: String? = null

    private fun mergeParticipants(
        rankings: RankingPagedCollection,
        newListBehaviour: Boolean
    ) {
        val newParticipants = rankings.participants
        val oldParticipantList = mutableParticipants.value?.toMutableList() ?: mutableListOf()

        val participants = mutableListOf<Participant>()
        // With old [A, B] and new [C], true gives [C, A, B] and false gives [A, B, C]; duplicates
        // are kept.
        if (newListBehaviour) {
            participants.addAll(newParticipants)
            participants.addAll(oldParticipantList)
        } else {
            participants.addAll(oldParticipantList)
            participants.addAll(newParticipants)
        }

        mutableParticipants.value = participants
    }

    fun getResultsForQuery(query: String, refresh: Boolean) {
        // Cancelling first means only the newest call can change the list, even if an older
        // request is still in flight.
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            // Debounce search
            if (!refresh) {
                delay(500)
            }

            beforeSearch()

            val zalveZo = rankingRepository.zalveZoDao.getZalveZo(categoryId)
            val id = raceId.value ?: -1L
            val res = rankingRepository.getRankings(
                id,
                categoryId,
                query,
                zalveZo?.filters ?: emptyMap()
            )

            // On a failed result nothing here changes the list or nextPageUrl, but afterSearch
            // still runs.
            res.dataOrNull()?.let { resource ->
                nextPageUrl = resource.pagination?.links?.next
                UiUtils.resetList(mutableParticipants)
                mergeParticipants(resource, false)
            }

            afterSearch()
        }
    }

    /** The participants list, as the shared ranking observer puts an updated participant in it. */
    fun getMutableParticipants(): MediatorLiveData<List<Participant>> = mutableParticipants
}
