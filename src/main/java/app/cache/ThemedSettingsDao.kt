/*
 * Declares the per-event settings cache: a suspending insert that overwrites a conflicting row,
 * and two reads of one eventId's row, a suspending one-time lookup and a LiveData that follows
 * later changes.
 */
package app.cache

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.entities.ThemedSettings

/** Implemented by hand in ThemedSettingsDaoImpl. */
@Dao
interface ThemedSettingsDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertThemedSettings(settings: ThemedSettings)

    @Query("SELECT * FROM themed_settings WHERE eventId = :eventId")
    suspend fun getThemedSettings(eventId: Long): ThemedSettings?

    @Query("SELECT * FROM themed_settings WHERE eventId = :eventId")
    fun load(eventId: Long): LiveData<ThemedSettings?>
}
