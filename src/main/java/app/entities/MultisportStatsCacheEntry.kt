package app.entities

import androidx.room.Entity
import androidx.room.PrimaryKey
import nu.veldezo.event_core.data.model.MellaRelStatsItem

/** A participant's multisport stats, kept as one JSON column (see app.cache.MellarelStatsDaoImpl). */
@Entity(tableName = "participant_mellarel_stats")
data class MultisportStatsCacheEntry(
    @PrimaryKey @JvmField val participantId: Long,
    @JvmField val stats: List<MellaRelStatsItem>?,
)
