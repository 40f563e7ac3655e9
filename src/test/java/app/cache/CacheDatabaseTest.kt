package app.cache

import androidx.lifecycle.LiveData
import androidx.room.Room
import app.converters.JsonConverters
import app.entities.MultisportStatsCacheEntry
import app.entities.NotificationsCacheEntry
import app.entities.TimetableCacheEntry
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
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

    // Until the network client's Moshi exists: the API's shapes (ISO dates, "type"-labelled notifications).
    private val moshi = Moshi.Builder()
        .add(
            PolymorphicJsonAdapterFactory.of(Notification::class.java, "type")
                .withSubtype(Notification.Article::class.java, "article")
                .withSubtype(Notification.OfficialResults::class.java, "official_results")
                .withSubtype(Notification.ParticipantStarted::class.java, "participant_started")
                .withSubtype(Notification.ParticipantPassed::class.java, "participant_passed")
                .withSubtype(Notification.ParticipantFinished::class.java, "participant_finished"),
        )
        .add(ZonedDateTime::class.java, object : JsonAdapter<ZonedDateTime>() {
            override fun fromJson(reader: JsonReader): ZonedDateTime = ZonedDateTime.parse(reader.nextString())
            override fun toJson(writer: JsonWriter, value: ZonedDateTime?) {
                writer.value(value?.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME))
            }
        }.nullSafe())
        .add(KotlinJsonAdapterFactory())
        .build()

    // A direct query executor runs queries and invalidations on the test thread, so idling the
    // main looper delivers each LiveData value.
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), CacheDatabase::class.java)
        .addTypeConverter(JsonConverters(moshi))
        .allowMainThreadQueries()
        .setQueryExecutor { it.run() }
        .build()

    private val time = ZonedDateTime.of(2021, 6, 5, 9, 30, 0, 0, ZoneOffset.UTC)

    @After
    fun close() = db.close()

    private fun <T> LiveData<T>.values(): List<T?> {
        val values = mutableListOf<T?>()
        observeForever { values += it }
        ShadowLooper.idleMainLooper()
        return values
    }

    private fun write(block: suspend () -> Unit) {
        runBlocking { block() }
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun notificationsCacheKeepsEachEventsListUntilDeleteAll() {
        val dao = db.notificationsDao()
        val event7 = dao.observeByEventId(7).values()
        val notifications = listOf(
            Notification.Article(1, "Route changed", false, time, articleId = 12),
            Notification.OfficialResults(2, "Results are in", true),
        )

        write { dao.insert(NotificationsCacheEntry(7, notifications)) }
        assertEquals(listOf(null, NotificationsCacheEntry(7, notifications)), event7)

        write { dao.deleteAll() }
        assertNull(event7.last())

        write { dao.insert(NotificationsCacheEntry(7, null)) }
        write { dao.insert(NotificationsCacheEntry(8, emptyList())) }
        assertEquals(NotificationsCacheEntry(7, null), event7.last())
        assertEquals(listOf(NotificationsCacheEntry(8, emptyList())), dao.observeByEventId(8).values())
    }

    @Test
    fun timetableCacheReplacesARacesItems() {
        val dao = db.timetableDao()
        val race3 = dao.observeByRaceId(3).values()
        val first = listOf(TimetableItem(1, "Start", startTime = time), TimetableItem(2, "Finish", location = "Dam"))
        val second = listOf(TimetableItem(1, "Start (delayed)", startTime = time.plusMinutes(15)))

        write { dao.insert(TimetableCacheEntry(3, first)) }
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
        assertEquals(listOf(null), dao.observeByParticipantId(22).values())
    }
}
