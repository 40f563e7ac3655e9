/*
 * Retrofit interface that lists an event's widgets as ListShortcut entries and loads one widget as
 * a Shortcut. The widget id and event id fill their path placeholders by name.
 */
package app.network.api

import nu.veldezo.event_core.data.model.ListShortcut
import nu.veldezo.event_core.data.model.Shortcut
import retrofit2.http.GET
import retrofit2.http.Path

interface WidgetApi {

    @GET("events/{id}/widgets")
    suspend fun getWidgets(
        @Path("id") eventId: Long
    ): List<ListShortcut>

    @GET("events/{eventId}/widgets/{id}")
    suspend fun getWidget(
        @Path("id") widgetId: Long,
        @Path("eventId") eventId: Long
    ): Shortcut
}
