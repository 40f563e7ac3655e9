package app.entities

import androidx.room.Entity
import androidx.room.PrimaryKey
import nu.veldezo.event_core.data.model.TimetableItem

/** A race's timetable, kept as one JSON column (see app.cache.TimetableCacheDaoImpl). */
@Entity(tableName = "timetable_cache")
data class TimetableCacheEntry(
    @PrimaryKey @JvmField val raceId: Long,
    @JvmField val items: List<TimetableItem>?,
)
