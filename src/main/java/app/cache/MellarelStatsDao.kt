/*
 * Declares the per-participant stats cache: a suspending insert that overwrites a conflicting row,
 * and a LiveData following the first row for one participantId, null while none is stored.
 */
package app.cache

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.entities.MultisportStatsCacheEntry

/** Implemented by hand in MellarelStatsDaoImpl. */
@Dao
interface MellarelStatsDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(entity: MultisportStatsCacheEntry)

    @Query("SELECT * FROM participant_mellarel_stats WHERE participantId = :participantId LIMIT 1")
    fun observeByParticipantId(participantId: Long): LiveData<MultisportStatsCacheEntry?>
}
