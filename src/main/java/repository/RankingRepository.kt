package repository

import app.extensions.apiCall
import app.network.api.RankingApi
import mh.Resource
import nu.veldezo.event_core.data.model.Ranking
import nu.veldezo.event_core.data.model.RankingPagedCollection
import theme.ThemeColors

class RankingRepository(private val api: RankingApi) {

    suspend fun getRankings(raceId: Long): Resource<List<Ranking>> =
        apiCall { api.getRankings(raceId, ThemeColors.currentEventId()) }

    /** The results of one ranking, matching [query] and the chosen filter values. */
    suspend fun getRankings(
        raceId: Long,
        rankingId: Long,
        query: String?,
        filters: Map<String, String>,
    ): Resource<RankingPagedCollection> =
        apiCall { api.getRankingResults(raceId, rankingId, query = query, filters = filters) }

    suspend fun getRankingsPage(url: String): Resource<RankingPagedCollection> = apiCall { api.getRankingsPage(url) }
}
