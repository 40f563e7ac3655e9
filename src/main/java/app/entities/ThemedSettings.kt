package app.entities

import androidx.room.Entity
import androidx.room.PrimaryKey
import nu.veldezo.event_core.data.model.EventSettings

/** The settings of an event on this device, kept as one JSON column (see app.cache.ThemedSettingsDaoImpl). */
@Entity(tableName = "themed_settings")
data class ThemedSettings(
    @PrimaryKey @JvmField val eventId: Long,
    @JvmField val settings: EventSettings?,
)
