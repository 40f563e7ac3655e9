/*
 * Retrofit interface that returns, as a list, the latest passings of the participants followed in
 * an event.
 */
package app.network.api

import nu.veldezo.event_core.data.model.LivePassing
import retrofit2.http.GET
import retrofit2.http.Path

interface LivePassingApi {
    @GET("events/{eventId}/following/passings/last")
    suspend fun getLastFollowedPassings(
        @Path("eventId") eventId: Long
    ): List<LivePassing>
}
