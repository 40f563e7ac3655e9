/*
 * Tests the tracking view model together with the top-level job functions that take it as an
 * argument: loading races, points of interest, followed participants and passings, looking up a
 * followed participant, starting and stopping a GPS session, and counting down to a race start.
 * The tests run the jobs in a fixed order, then read trackingState, mapData, throttledParticipant
 * or gpsActive. The view model is created lazily on one component per test, with race 201 in its
 * saved state.
 */
package nu.veldezo.event_core.feature.tracking

import analytics.Analytics
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.liveData
import app.map.TrackingConfig
import app.tracking.countDownToRaceStart
import app.tracking.retrieveFollowingJob
import app.tracking.retrievePassingsJob
import app.tracking.retrievePoisJob
import app.tracking.retrieveRacesJob
import app.tracking.sendStartPassingJob
import app.tracking.sendStopSessionJob
import app.tracking.startGpsLiveTrackingJob
import app.tracking.startGpsTrackingJob
import app.viewmodel.ApplicationComponent
import java.time.Duration
import java.time.ZonedDateTime
import java.util.concurrent.TimeUnit
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.first
import tracking.MapData
import kotlinx.coroutines.runBlocking
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.gps_tracking.GpsTrackingService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import repository.StubServerRule
import repository.awaitMain
import repository.awaitRows
import theme.ThemeColors

/** The live tracking map's view model and its jobs, built as ViewModelFactory's case 52 means to. */
@RunWith(RobolectricTestRunner::class)
class TrackingViewModelTest {

    @get:Rule
    val stub = StubServerRule()

    private val component by lazy { ApplicationComponent(RuntimeEnvironment.getApplication(), stub.server.baseUrl(), StubServerRule.APPLICATION_ID) }

    private val viewModel by lazy {
        TrackingViewModel(
            SavedStateHandle(mapOf("raceId" to 201L)),
            component.profileRepositoryProvider.get(),
            component.eventRepositoryProvider.get(),
            component.raceRepositoryProvider.get(),
            component.gpsRepositoryProvider.get(),
            TrackingConfig(),
            component.trackingRepositoryProvider.get(),
            Analytics(component.apiServiceProvider.get(), 5),
        )
    }

    /**
     * Adds an empty forever observer and returns the same LiveData, so it stays active and can be
     * read.
     */
    private fun <T> LiveData<T>.observed() = apply { observeForever { } }

    @Before
    fun event() = ThemeColors.setEvent(Event(101))

    @Test
    fun theRaceShowsItsLoopsAndMarkersAndThePassingsOfFollowedParticipants() {
        val state = viewModel.trackingState.observed()
        // The jobs run in this order: races, the points of interest of event 101, followed
        // participants, then their passings.
        runBlocking {
            retrieveRacesJob(viewModel)
            retrievePoisJob(viewModel, 101)
            retrieveFollowingJob(viewModel)
            retrievePassingsJob(viewModel)
        }
        // Ten points in all: the four timing loops first, ending at the finish, then the start and
        // an aid station last.
        awaitMain { state.value?.pois?.size == 10 }
        val pois = state.value!!.pois.map { it.name }
        assertEquals(listOf("Bergedorf", "Geesthacht", "Harburg", "Finish"), pois.take(4))
        assertEquals(listOf("Start", "Aid station Zollenspieker"), pois.takeLast(2))

        var map: MapData? = null
        // mapData is a flow, so it is collected in viewModelScope and the latest value kept in
        // map.
        viewModel.viewModelScope.launch { viewModel.mapData.collect { map = it } }
        awaitRows { map?.passings?.isNotEmpty() == true }
        val data = map!!
        // Five path points, and four timelines, as many as the four named loops above.
        assertEquals(5, data.path.size)
        assertEquals(4, data.timelines.size)
    }

    @Test
    fun theTrackedParticipantIsLookedUpByItsOwnId() {
        // Observed so it runs; after following is loaded, setParticipantId(2) looks up participant
        // 2 by that id.
        val participant = viewModel.throttledParticipant.observed()
        runBlocking { retrieveFollowingJob(viewModel) }
        viewModel.setParticipantId(2)
        awaitRows { participant.value != null }
        assertEquals("Lukas", participant.value!!.firstName)
    }

    @Test
    fun aGpsSessionStartsAfterTheConflictIsResetAndStops() {
        viewModel.gpsActive.observed()
        val data = runBlocking {
            // The session data is read as the first value of sharedEvents after the job runs.
            startGpsTrackingJob(viewModel, false)
            viewModel.sharedEvents.values.first()
        }
        // The session is for participant 1 and starts at the Bergedorf loop.
        assertEquals(1L, data.participant.id)
        assertEquals("Bergedorf", data.startTimeline!!.name)

        val outcomes = mutableListOf<String>()
        runBlocking {
            // The call passing false ends in the conflict callback; the call passing true then
            // starts, as the outcome order below shows.
            sendStartPassingJob(viewModel, data, ZonedDateTime.now(), false, { outcomes += "started" }, { outcomes += "conflict" })
            sendStartPassingJob(viewModel, data, ZonedDateTime.now(), true, { outcomes += "started" }, { outcomes += "conflict" })
            // Live tracking then starts as GPS_TRACKING, which turns gpsActive true.
            startGpsLiveTrackingJob(ZonedDateTime.now(), data, GpsTrackingService.Type.GPS_TRACKING, viewModel) { outcomes += "tracking" }
        }
        awaitMain { viewModel.gpsActive.value == true }

        runBlocking { sendStopSessionJob(viewModel) { outcomes += "stopped" } }
        awaitMain { viewModel.gpsActive.value == false }
        // Each callback fired once and in this sequence.
        assertEquals(listOf("conflict", "started", "tracking", "stopped"), outcomes)
    }

    @Test
    fun theCountdownTicksEachSecondUntilTheStartAndThenEndsAtZero() {
        // Observes the LiveData built from countDownToRaceStart and advances the main looper by
        // one second, twice, collecting every value emitted.
        fun countdown(start: ZonedDateTime) = mutableListOf<Duration>().also { left ->
            liveData(block = Race(1, startTime = start).countDownToRaceStart()).observeForever { left += it }
            repeat(2) { ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS) }
        }
        val ahead = countdown(ZonedDateTime.now().plusHours(1))
        // One hour ahead gives three values, the first at once and one for each advanced second,
        // each still above 59 minutes.
        assertEquals(3, ahead.size)
        assertTrue(ahead.all { it > Duration.ofMinutes(59) })
        // A start one minute in the past gives a single ZERO and no further values, even though
        // the looper is advanced.
        assertEquals(listOf(Duration.ZERO), countdown(ZonedDateTime.now().minusMinutes(1)))
    }
}
