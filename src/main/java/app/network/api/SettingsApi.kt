/*
 * Retrofit interface that changes event settings either partially, by PATCH with a map of boolean
 * flags, or fully, by PUT with a whole EventSettings. Both calls return EventSettings.
 */
package app.network.api

import nu.veldezo.event_core.data.model.EventSettings
import retrofit2.http.Body
import retrofit2.http.PATCH
import retrofit2.http.PUT
import retrofit2.http.Path

interface SettingsApi {

    @PATCH("events/{id}/settings")
    suspend fun patchEventSettings(
        @Body scanValues: Map<String, Boolean>,
        @Path("id") eventId: Long
    ): EventSettings

    @PUT("events/{id}/settings")
    suspend fun putEventSettings(
        @Body scanValues: EventSettings,
        @Path("id") eventId: Long
    ): EventSettings

}
