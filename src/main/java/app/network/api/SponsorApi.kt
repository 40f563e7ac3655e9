/*
 * Retrofit interface that returns an event's sponsors grouped as a list of SponsorCategory.
 */
package app.network.api

import nu.veldezo.event_core.data.model.SponsorCategory
import retrofit2.http.GET
import retrofit2.http.Path

interface SponsorApi {

    @GET("events/{id}/sponsors")
    suspend fun getSponsors(
        @Path("id") eventId: Long
    ): List<SponsorCategory>
}
