package app.entities

import androidx.room.Entity
import androidx.room.PrimaryKey
import nu.veldezo.event_core.data.model.Notification

/** An event's notifications, kept as one JSON column (see app.cache.NotificationsDaoImpl). */
@Entity(tableName = "notifications_cache")
data class NotificationsCacheEntry(
    @PrimaryKey @JvmField val eventId: Long,
    @JvmField val notifications: List<Notification>?,
)
