package app.entities

import androidx.room.Entity
import androidx.room.PrimaryKey
import nu.veldezo.event_core.data.model.ZalveZo

/** The filter saved for a ranking, kept as one JSON column (see app.cache.ZalveZoDaoImpl). */
@Entity(tableName = "ranking_filters")
data class RankingFilterEntry(
    @PrimaryKey @JvmField val rankingId: Long,
    @JvmField val filter: ZalveZo?,
)
