package app.cache

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.entities.GpsSessionEntry

/** Implemented by hand in GpsSessionDaoImpl. */
@Dao
interface GpsSessionDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(entry: GpsSessionEntry)

    @Query("DELETE FROM gps_session")
    suspend fun deleteAll()

    @Query("SELECT * FROM gps_session LIMIT 1")
    /** The running session's row (a GpsSessionEntry) or null; read as "is a session running". */
    fun getActiveSession(): LiveData<Any?>

    @Query("SELECT * FROM gps_session LIMIT 1")
    fun runningLive(): LiveData<GpsSessionEntry?>
}
