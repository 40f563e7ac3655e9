package app.cache

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow
import nu.veldezo.event_core.data.model.Event

/** Implemented by hand in EventDaoImpl. */
@Dao
interface EventDao {
    /** Stores the events by id; an event in the saved list keeps its place there. */
    @Transaction
    suspend fun insert(events: List<Event>)

    /** Stores the events and puts those not saved yet at the end of the saved list, which [replace] empties first. */
    @Transaction
    suspend fun insertSaved(events: List<Event>, replace: Boolean)

    @Query("UPDATE event_cache SET savedPosition = NULL WHERE id = :id")
    suspend fun removeSaved(id: Long)

    @Query("SELECT event FROM event_cache WHERE id = :id")
    suspend fun findEvent(id: Long): Event?

    /** The kept event and each change of it; nothing while no event with [id] is kept. */
    @Query("SELECT event FROM event_cache WHERE id = :id")
    fun observeEvent(id: Long): LiveData<Event>

    @Query("SELECT event FROM event_cache WHERE savedPosition IS NOT NULL ORDER BY savedPosition")
    fun savedEvents(): Flow<List<Event>>
}
