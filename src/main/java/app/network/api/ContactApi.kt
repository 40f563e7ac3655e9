/*
 * Retrofit interface that fetches an event's contact information with one GET keyed by event id.
 */
package app.network.api

import nu.veldezo.event_core.data.model.ContactInfo
import retrofit2.http.GET
import retrofit2.http.Path

interface ContactApi {
    @GET("events/{eventId}/contact")
    suspend fun getContactInfo(@Path("eventId") eventId: Long): ContactInfo
}
