package repository

import app.cache.NotificationsDao
import app.entities.NotificationsCacheEntry
import app.extensions.apiCall
import app.extensions.dataOrNull
import app.network.api.NotificationApi
import mh.Resource
import nu.veldezo.event_core.data.model.Notification
import nu.veldezo.event_core.data.model.NotificationsUnread
import nu.veldezo.shared.data.model.PagedCollection
import nu.veldezo.shared.data.model.Pagination
import theme.ThemeColors

/**
 * The user's notifications of the current event. [notificationDao] holds each event's first page,
 * as [refreshNotifications] last stored it.
 */
class UserRepository(
    private val api: NotificationApi,
    val notificationDao: NotificationsDao,
) {

    private val eventId: Long get() = ThemeColors.currentEventId()

    /** Loads the first page into the cache and returns its pagination, or null when it failed. */
    suspend fun refreshNotifications(eventId: Long = this.eventId): Pagination? {
        val page = apiCall { api.getNotifications(eventId) }.dataOrNull() ?: return null
        notificationDao.insert(NotificationsCacheEntry(eventId, page.items))
        return page.pagination
    }

    suspend fun getNotificationsPage(url: String): Resource<PagedCollection<Notification>> =
        apiCall { api.getNotificationsPage(url) }

    suspend fun fetchUnread(): Resource<NotificationsUnread> = apiCall { api.getUnreadNotifications(eventId) }

    /** Marks the notification read, as opening it does. */
    suspend fun openNotification(id: Long): Resource<Unit> = apiCall { api.markNotificationRead(id, eventId) }

    suspend fun readAll(): Resource<Unit> = apiCall { api.markAllNotificationsRead(eventId) }
}
