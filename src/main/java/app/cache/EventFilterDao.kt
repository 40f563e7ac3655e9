/*
 * Declares the events-list filter cache: a suspending insert that overwrites a conflicting row,
 * and a LiveData that follows the row stored under one id.
 */
package app.cache

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.entities.EventFilterEntry

/** Implemented by hand in EventFilterDaoImpl. */
@Dao
interface EventFilterDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(entry: EventFilterEntry)

    @Query("SELECT * FROM event_filter WHERE id = :id")
    fun observe(id: Long): LiveData<EventFilterEntry?>
}
