/*
 * Declares the notifications cache: a suspending insert that overwrites a conflicting row, a
 * suspending deleteAll that empties the table, and a LiveData of the first row stored for one
 * eventId.
 */
package app.cache

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.entities.NotificationsCacheEntry

/** Implemented by hand in NotificationsDaoImpl. */
@Dao
interface NotificationsDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(entity: NotificationsCacheEntry)

    @Query("DELETE FROM notifications_cache")
    suspend fun deleteAll()

    @Query("SELECT * FROM notifications_cache WHERE eventId = :eventId LIMIT 1")
    fun allNotifications(eventId: Long): LiveData<NotificationsCacheEntry?>
}
