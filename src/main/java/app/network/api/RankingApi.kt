/*
 * Retrofit interface for a race's rankings and their paged results, with later pages fetched from
 * a URL the caller passes.
 */
package app.network.api

import theme.ThemeColors
import nu.veldezo.event_core.data.model.Ranking
import nu.veldezo.event_core.data.model.RankingPagedCollection
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface RankingApi {

    @GET("events/{eventId}/races/{raceId}/rankings")
    suspend fun getRankings(
        @Path("raceId") raceId: Long,
        @Path("eventId") eventId: Long
    ): List<Ranking>

    @GET
    suspend fun getRankingsPage(
        @Url url: String
    ): RankingPagedCollection

    /**
     * The eventId default is evaluated on each Kotlin call, so leaving it out uses
     * ThemeColors.currentEventId() at that moment. A null query is left out, and each filters
     * entry becomes a URL-encoded query parameter, so an empty map adds none.
     */
    @GET("events/{eventId}/races/{raceId}/rankings/{rankingId}/results")
    suspend fun getRankingResults(
        @Path("raceId") raceId: Long,
        @Path("rankingId") rankingId: Long,
        @Path("eventId") eventId: Long = ThemeColors.currentEventId(),
        @Query("query") query: String? = null,
        @QueryMap(encoded = false) filters: Map<String, String> = mapOf()
    ): RankingPagedCollection

}
