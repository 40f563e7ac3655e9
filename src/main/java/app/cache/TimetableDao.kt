/*
 * Caches a race's timetable: insert overwrites a conflicting row, and observeByRaceId follows the
 * first row stored for a raceId. The getTimetable extension maps each emitted row to its items,
 * turning both a missing row and null items into an empty list.
 */
package app.cache

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.entities.TimetableCacheEntry
import nu.veldezo.event_core.data.model.TimetableItem

/** Implemented by hand in TimetableCacheDaoImpl. */
@Dao
interface TimetableDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(entity: TimetableCacheEntry)

    @Query("SELECT * FROM timetable_cache WHERE raceId = :raceId LIMIT 1")
    fun observeByRaceId(raceId: Long): LiveData<TimetableCacheEntry?>
}

/** The race's cached program, empty while none is cached. */
fun TimetableDao.getTimetable(raceId: Long): LiveData<List<TimetableItem>> =
    Transformations.map(observeByRaceId(raceId)) { it?.items.orEmpty() }
