/*
 * Retrofit interface for an event's races: the race list, one race, a race's map markers, and the
 * list with a caller-chosen include query.
 */
package app.network.api

import nu.veldezo.event_core.data.model.Poi
import nu.veldezo.event_core.data.model.Race
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface RaceApi {

    @GET("events/{eventId}/races")
    suspend fun getRaces(
        @Path("eventId") eventId: Long
    ): List<Race>

    /**
     * The include list is fixed in the path, so every single-race fetch asks for route, timelines
     * and register_url. getRacesWithInclude instead takes include as a parameter.
     */
    @GET("events/{eventId}/races/{id}?include=route,timelines,register_url")
    suspend fun getRace(
        @Path("id") raceId: Long,
        @Path("eventId") eventId: Long
    ): Race

    @GET("events/{eventId}/races/{id}/markers")
    suspend fun getRaceMarkers(
        @Path("id") raceId: Long,
        @Path("eventId") eventId: Long
    ): List<Poi>

    @GET("events/{eventId}/races")
    suspend fun getRacesWithInclude(
        @Path("eventId") eventId: Long,
        @Query("include") include: String
    ): List<Race>
}
