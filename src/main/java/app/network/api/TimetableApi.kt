/*
 * Retrofit interface that returns the program items of one race in an event, addressed by race and
 * event ids.
 */
package app.network.api

import nu.veldezo.event_core.data.model.TimetableItem
import retrofit2.http.GET
import retrofit2.http.Path

interface TimetableApi {

    @GET("events/{eventId}/races/{raceId}/program")
    suspend fun getProgram(
        @Path("raceId") raceId: Long,
        @Path("eventId") eventId: Long
    ): List<TimetableItem>

}
