/*
 * The number of unread notifications, zero by default.
 */
package nu.veldezo.event_core.data.model

data class NotificationsUnread(
    val count: Int = 0,
)
