/*
 * Retrofit interface for an event's notifications. It loads the first page by event id and further
 * pages by URL, and it reads an unread summary. Its POST calls mark one notification or all of
 * them as read.
 */
package app.network.api

import nu.veldezo.event_core.data.model.Notification
import nu.veldezo.event_core.data.model.NotificationsUnread
import nu.veldezo.shared.data.model.PagedCollection
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Url

interface NotificationApi {

    @GET
    suspend fun getNotificationsPage(
        @Url url: String
    ): PagedCollection<Notification>

    @GET("events/{eventId}/notifications")
    suspend fun getNotifications(
        @Path("eventId") eventId: Long
    ): PagedCollection<Notification>

    @GET("events/{eventId}/notifications/unread")
    suspend fun getUnreadNotifications(
        @Path("eventId") eventId: Long
    ): NotificationsUnread

    /**
     * Retrofit fills path placeholders by name, so the parameter order need not match the path.
     * The response body is discarded, and only a failing status throws.
     */
    @POST("events/{eventId}/notifications/{id}/read")
    suspend fun markNotificationRead(
        @Path("id") notificationId: Long,
        @Path("eventId") eventId: Long
    )

    @POST("events/{eventId}/notifications/read-all")
    suspend fun markAllNotificationsRead(
        @Path("eventId") eventId: Long
    )

}
