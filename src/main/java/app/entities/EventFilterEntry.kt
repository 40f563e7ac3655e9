package app.entities

import androidx.room.Entity
import androidx.room.PrimaryKey
import eventfilter.EventFilter

/** The confirmed filter of the events list, kept as one JSON column in a single row (see app.cache.EventFilterDaoImpl). */
@Entity(tableName = "event_filter")
data class EventFilterEntry(
    @PrimaryKey @JvmField val id: Long,
    @JvmField val filter: EventFilter?,
)
