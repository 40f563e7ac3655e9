package repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import app.cache.ZalveZoDao
import app.entities.RankingFilterEntry
import app.extensions.apiCall
import app.network.api.RankingApi
import mh.Resource
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.Ranking
import nu.veldezo.event_core.data.model.RankingPagedCollection
import nu.veldezo.event_core.data.model.ZalveZo
import nu.veldezo.shared.data.network.Status
import theme.ThemeColors
import java.util.concurrent.CancellationException

/**
 * The rankings of the races and their results. A ranking's results as last loaded are kept, to be
 * shown when loading fails; the filters saved per ranking are kept in Room.
 */
class RankingRepository(
    private val api: RankingApi,
    events: EventRepository,
    val zalveZoDao: ZalveZoDao,
) {

    /** Each ranking as [getRankings] last loaded it. */
    val rankingDetailsDao = RankingDetailsDao()

    /** Whether a ranking's results last loaded (SUCCESS) or failed (ERROR, so the stored ones show). */
    val rankingStateDao = RankingStateDao()

    val resultsDao = RankingResultsDao()

    val dataSource = RankingFilterSource(zalveZoDao)

    val eventDao = RankingEventDao(zalveZoDao)

    /** The key of stored results: the current event. */
    private val key: String get() = ThemeColors.currentEventId().toString()

    suspend fun getRankings(raceId: Long): Resource<List<Ranking>> =
        apiCall { api.getRankings(raceId, ThemeColors.currentEventId()) }.also { resource ->
            resource.data?.forEach { rankingDetailsDao.put(it.id, it) }
        }

    /** The results of one ranking, matching [query] and the chosen filter values. */
    suspend fun getRankings(
        raceId: Long,
        rankingId: Long,
        query: String?,
        filters: Map<String, String>,
    ): Resource<RankingPagedCollection> = apiCall { loadResults(raceId, rankingId, query, filters) }

    suspend fun getRankingsPage(url: String): Resource<RankingPagedCollection> = apiCall { api.getRankingsPage(url) }

    /**
     * Loads results; it throws on failure, for apiCall. Results without a query become the ranking's
     * stored results, and their outcome its state.
     */
    internal suspend fun loadResults(
        raceId: Long,
        rankingId: Long,
        query: String?,
        filters: Map<String, String>,
    ): RankingPagedCollection {
        val whole = query.isNullOrEmpty()
        try {
            return api.getRankingResults(raceId, rankingId, query = query, filters = filters).also {
                if (whole) {
                    resultsDao.put(rankingId to key, RankingResults(it))
                    rankingStateDao.put(rankingId, Status.SUCCESS)
                }
            }
        } catch (e: Exception) {
            if (whole && e !is CancellationException) rankingStateDao.put(rankingId, Status.ERROR)
            throw e
        }
    }
}

class RankingDetailsDao : MemoryStore<Long, Ranking>() {
    fun observeDetails(rankingId: Long): LiveData<Ranking?> = get(rankingId)
}

class RankingStateDao : MemoryStore<Long, Status>() {
    fun observeState(rankingId: Long): LiveData<Status?> = get(rankingId)
}

data class RankingResults(val results: RankingPagedCollection)

class RankingResultsDao : MemoryStore<Pair<Long, String>, RankingResults>() {
    fun getResults(rankingId: Long, key: String): RankingResults? = value(rankingId to key)
}

/** Saves the filter chosen for a ranking, in place of its earlier one. */
class RankingFilterSource(private val zalveZoDao: ZalveZoDao) {

    /** The filters stored while the app runs, by ranking. */
    val storedFilters = MemoryStore<Long, ZalveZo>()

    /** The list watches the in-memory store, so it is set first: the caller may be cancelled during the insert. */
    suspend fun storeFilter(filter: ZalveZo) {
        storedFilters.put(filter.id, filter)
        zalveZoDao.insert(RankingFilterEntry(filter.id, filter))
    }

    /** The filter of a ranking: the saved one, then each one stored after it. */
    fun observeFilter(rankingId: Long): LiveData<ZalveZo?> = liveData {
        val saved = zalveZoDao.getZalveZo(rankingId)
        emitSource(storedFilters.get(rankingId).map { it ?: saved })
    }
}

/** The filter saved for a ranking, as the ranking filter screen reads it (null while it has none). */
class RankingEventDao(private val zalveZoDao: ZalveZoDao) {
    fun getEvent(rankingId: Long): LiveData<ZalveZo?> = liveData { emit(zalveZoDao.getZalveZo(rankingId)) }
}
