package app.entities

import androidx.room.Entity
import androidx.room.PrimaryKey
import nu.veldezo.event_core.data.model.Event

/**
 * An event as last received, kept as one JSON column (see app.cache.EventDaoImpl), with its place
 * in the saved-events list, or null when it is not in that list.
 */
@Entity(tableName = "event_cache")
data class EventCacheEntry(
    @PrimaryKey @JvmField val id: Long,
    @JvmField val event: Event?,
    @JvmField val savedPosition: Int?,
)
