package repository

import nu.veldezo.event_core.data.model.RankingPagedCollection
import kotlin.coroutines.Continuation

/** The results of a ranking with the chosen filter values, as a call for apiCall (see [RankingRepository.loadResults]). */
class RankingResultsCall(
    private val repository: RankingRepository,
    private val raceId: Long,
    private val rankingId: Long,
    private val filters: Map<String, String>?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend () -> RankingPagedCollection {

    override suspend fun invoke(): RankingPagedCollection =
        repository.loadResults(raceId, rankingId, null, filters.orEmpty())
}
