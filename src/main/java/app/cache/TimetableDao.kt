package app.cache

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.entities.TimetableCacheEntry

/** Implemented by hand in TimetableCacheDaoImpl. */
@Dao
interface TimetableDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(entity: TimetableCacheEntry)

    @Query("SELECT * FROM timetable_cache WHERE raceId = :raceId LIMIT 1")
    fun observeByRaceId(raceId: Long): LiveData<TimetableCacheEntry?>
}
