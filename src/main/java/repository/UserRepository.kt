package repository

import app.extensions.apiCall
import app.network.api.NotificationApi
import mh.Resource
import nu.veldezo.event_core.data.model.Notification
import nu.veldezo.event_core.data.model.NotificationsUnread
import nu.veldezo.shared.data.model.PagedCollection
import theme.ThemeColors

/** The user's notifications of the current event. */
class UserRepository(private val api: NotificationApi) {

    private val eventId: Long get() = ThemeColors.currentEventId()

    suspend fun getNotifications(): Resource<PagedCollection<Notification>> = apiCall { api.getNotifications(eventId) }

    suspend fun getNotificationsPage(url: String): Resource<PagedCollection<Notification>> =
        apiCall { api.getNotificationsPage(url) }

    suspend fun fetchUnread(): Resource<NotificationsUnread> = apiCall { api.getUnreadNotifications(eventId) }

    /** Marks the notification read, as opening it does. */
    suspend fun openNotification(id: Long): Resource<Unit> = apiCall { api.markNotificationRead(id, eventId) }

    suspend fun readAll(): Resource<Unit> = apiCall { api.markAllNotificationsRead(eventId) }
}
