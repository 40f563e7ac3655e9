/*
 * Exercises the Room cache DAOs for notifications, timetables and multisport stats against an
 * in-memory CacheDatabase whose list columns go through JsonConverters. Each test subscribes to a
 * DAO's LiveData before writing, writes through [write], and then asserts the whole sequence of
 * values the observer received, which starts with null while no row exists. Queries run on the
 * test thread and the main looper is idled after every write, so each change shows up as exactly
 * one recorded value.
 */
package app.cache

import androidx.lifecycle.LiveData
import androidx.room.Room
import app.converters.JsonConverters
import app.network.ApiClient
import app.entities.MultisportStatsCacheEntry
import app.entities.NotificationsCacheEntry
import app.entities.TimetableCacheEntry
import java.time.ZoneOffset
import java.time.ZonedDateTime
import kotlinx.coroutines.runBlocking
import nu.veldezo.event_core.data.model.MellaRelStatsItem
import nu.veldezo.event_core.data.model.Notification
import nu.veldezo.event_core.data.model.Sport
import nu.veldezo.event_core.data.model.TimetableItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class CacheDatabaseTest {

    /**
     * Passed to JsonConverters, which turn the cached lists into column values and back.
     */
    private val moshi = ApiClient.createMoshi()

    // A direct query executor runs queries and invalidations on the test thread, so idling the
    // main looper delivers each LiveData value.
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), CacheDatabase::class.java)
        .addTypeConverter(JsonConverters(moshi))
        .allowMainThreadQueries()
        .setQueryExecutor { it.run() }
        .build()

    /**
     * A fixed UTC instant, so that timestamps read back from the database compare equal to the
     * ones written.
     */
    private val time = ZonedDateTime.of(2021, 6, 5, 9, 30, 0, 0, ZoneOffset.UTC)

    @After
    fun close() = db.close()

    /**
     * The returned list is live: the observer is never removed, so later writes keep appending to
     * it. That is why tests keep the list and check last() after each write.
     */
    private fun <T> LiveData<T>.values(): List<T?> {
        val values = mutableListOf<T?>()
        observeForever { values += it }
        ShadowLooper.idleMainLooper()
        return values
    }

    /**
     * DAO writes are suspending, hence runBlocking. Idling afterwards delivers the resulting
     * invalidation before the asserts run.
     */
    private fun write(block: suspend () -> Unit) {
        runBlocking { block() }
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun notificationsCacheKeepsEachEventsListUntilDeleteAll() {
        val dao = db.notificationsDao()
        val event7 = dao.allNotifications(7).values()
        val notifications = listOf(
            Notification.Article(1, "Route changed", false, time, articleId = 12),
            Notification.OfficialResults(2, "Results are in", true),
        )

        write { dao.insert(NotificationsCacheEntry(7, notifications)) }
        // The leading null is the initial query on the empty table, and the inserted entry follows
        // it.
        assertEquals(listOf(null, NotificationsCacheEntry(7, notifications)), event7)

        write { dao.deleteAll() }
        // After deleteAll, the query for event 7 yields null again rather than an empty entry.
        assertNull(event7.last())

        // A row whose list is null is kept apart from a missing row, and an empty list stays empty
        // rather than becoming null.
        write { dao.insert(NotificationsCacheEntry(7, null)) }
        write { dao.insert(NotificationsCacheEntry(8, emptyList())) }
        assertEquals(NotificationsCacheEntry(7, null), event7.last())
        // Event 8 is observed only after its insert, so its list holds that single value.
        assertEquals(listOf(NotificationsCacheEntry(8, emptyList())), dao.allNotifications(8).values())
    }

    @Test
    fun timetableCacheReplacesARacesItems() {
        val dao = db.timetableDao()
        val race3 = dao.observeByRaceId(3).values()
        val first = listOf(TimetableItem(1, "Start", startTime = time), TimetableItem(2, "Finish", location = "Dam"))
        val second = listOf(TimetableItem(1, "Start (delayed)", startTime = time.plusMinutes(15)))

        write { dao.insert(TimetableCacheEntry(3, first)) }
        // A second insert for the same race replaces the first row, and the observer sees both
        // versions in order.
        write { dao.insert(TimetableCacheEntry(3, second)) }

        assertEquals(listOf(null, TimetableCacheEntry(3, first), TimetableCacheEntry(3, second)), race3)
    }

    @Test
    fun multisportStatsCacheDeliversAParticipantsStats() {
        val dao = db.mellarelStatsDao()
        val stats = listOf(
            MellaRelStatsItem(Sport.SWIMMING, 1500.0, time, time.plusMinutes(25)),
            MellaRelStatsItem(Sport.CYCLING, 40000.0, time.plusMinutes(27)),
        )

        write { dao.insert(MultisportStatsCacheEntry(21, stats)) }

        assertEquals(listOf(MultisportStatsCacheEntry(21, stats)), dao.observeByParticipantId(21).values())
        // A participant with no row gives a single null.
        assertEquals(listOf(null), dao.observeByParticipantId(22).values())
    }
}
