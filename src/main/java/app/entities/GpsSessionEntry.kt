package app.entities

import androidx.room.Entity
import androidx.room.PrimaryKey
import app.tracking.GpsSession

/** The running GPS session, one row at most (id [ACTIVE]); the session is one JSON column (see app.cache.GpsSessionDaoImpl). */
@Entity(tableName = "gps_session")
data class GpsSessionEntry(
    @PrimaryKey @JvmField val id: Long,
    @JvmField val session: GpsSession?,
) {
    companion object {
        const val ACTIVE = 1L
    }
}
