/*
 * Covers live passings, GPS position uploads and the stored GPS session, against the stub server
 * and the rule's in-memory database. LivePassingRepository is built on ParticipantsRepository, and
 * per-race passings stay empty until the followed participants have been fetched.
 * TrackingRepository uploads positions as passings, and its service records the running session in
 * two DAOs until it stops. The main looper is idled wherever an assert reads a LiveData value
 * directly rather than through latest().
 */
package repository

import app.tracking.GpsSession
import app.entities.GpsSessionEntry
import java.time.ZonedDateTime
import kotlinx.coroutines.runBlocking
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.GpsPassing
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.gps_tracking.GpsTrackingService
import nu.veldezo.event_core.gps_tracking.LastGpsPassing
import nu.veldezo.shared.data.network.Status
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import theme.ThemeColors

@RunWith(RobolectricTestRunner::class)
class TrackingRepositoryTest {

    @get:Rule
    val stub = StubServerRule()

    private val db get() = stub.db

    private val participants by lazy { ParticipantsRepository(stub.client.create(), db.mellarelStatsDao()) }
    private val passings by lazy { LivePassingRepository(stub.client.create(), participants) }
    private val tracking by lazy { TrackingRepository(stub.client.create(), db.gpsSessionDao()) }

    @Test
    fun passingsOfFollowedParticipantsShowPerRace() = runBlocking {
        ThemeColors.setEvent(Event(101))
        // Race 201's passings are observed before anything loads. getLivePassings alone returns
        // participants 2 and 7 but leaves this per-race list empty.
        val race201 = passings.passingDao.getPassings(201)

        assertEquals(listOf(2L, 7L), passings.getLivePassings().data?.map { it.participantId })
        assertEquals(emptyList<Any>(), race201.latest())

        // Once following is fetched, getPassings files participant 2, with a finish passing, under
        // race 201 and participant 7 under race 202.
        participants.getFollowing()
        passings.getPassings()
        assertEquals(listOf(2L), race201.latest()?.map { it.participantId })
        assertEquals(listOf("finish"), race201.value?.map { it.type })
        assertEquals(listOf(7L), passings.passingDao.getPassings(202).latest()?.map { it.participantId })
    }

    @Test
    fun positionsOfTheOwnSessionAreUploaded() = runBlocking {
        ThemeColors.setEvent(Event(101))
        // A fixed instant is turned into epoch milliseconds, the form GpsPassing takes.
        val timestamp = ZonedDateTime.parse("2021-09-18T11:40:00+02:00").toInstant().toEpochMilli()

        // A position at latitude 53.55 with accuracy 8 is accepted. Latitude 95 lies outside the
        // valid range of -90 to 90, and the server answers 422. The accepted passing then shows
        // among the live passings with type "gps".
        assertEquals(Status.SUCCESS, tracking.sendPassing(GpsPassing(7, 53.55, 10.0, timestamp, 8f)).status)
        assertEquals(422, tracking.sendPassing(GpsPassing(7, 95.0, 10.0, timestamp)).error?.code)
        assertEquals("gps", passings.getLivePassings().data?.first { it.participantId == 7L }?.type)
    }

    @Test
    fun sessionIsKeptUntilItStops() = runBlocking {
        val session = GpsSession(
            participant = Participant(5, eventId = 101, raceId = 201, startNumber = "105"),
            race = Race(201, "Classic 120 km"),
            lastPassing = LastGpsPassing(ZonedDateTime.parse("2021-09-18T09:55:00+02:00"), "105"),
            gpsType = GpsTrackingService.Type.GPS_TRACKING,
        )
        // Both observables are taken before any session starts, and both begin null.
        val active = tracking.sessionDao.getActiveSession()
        val running = tracking.liveTrackingDao.runningLive()
        assertNull(active.latest())
        assertNull(running.latest())

        // A session for participant 8 is started first, then the real one. Both DAOs must end up
        // holding exactly the session started last.
        tracking.service.startSession(session.copy(participant = Participant(8)))
        tracking.service.startSession(session)
        // Idling the main looper lets the observed values update before they are read through
        // value.
        ShadowLooper.idleMainLooper()
        assertEquals(session, (active.value as GpsSessionEntry?)?.session)
        assertEquals(session, running.value?.session)

        // Stopping clears both the active session entry and the running live entry.
        tracking.service.stopSession()
        ShadowLooper.idleMainLooper()
        assertNull(active.value)
        assertNull(running.value)
    }
}
