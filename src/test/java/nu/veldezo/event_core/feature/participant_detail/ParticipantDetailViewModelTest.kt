/*
 * Tests ParticipantDetailViewModel directly against the stub server, with no fragment. Each test
 * builds a view model for an event and a participant, subscribes with values() to the LiveData it
 * checks, then starts loading. While waiting, awaitTicking moves the main looper's clock forward
 * in 100 ms steps, so the stub requests and the per-second timers can make progress. The tests
 * cover split and leg loading during and after a race, the refreshing stats, the error path, the
 * "this is me" flow and the countdown.
 */
package nu.veldezo.event_core.feature.participant_detail

import analytics.ApiService
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import app.ui2.CallbackProvider
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.runBlocking
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.RaceState
import nu.veldezo.event_core.data.model.Sport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import participant_detail.coroutines.onThisIsMeClicked
import repository.ParticipantsRepository
import repository.ProfileRepository
import repository.StubServerRule
import repository.awaitMain
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import theme.ThemeColors
import java.time.ZonedDateTime

/** The detail view model, built as ViewModelFactory's case 17 builds it. */
@RunWith(RobolectricTestRunner::class)
class ParticipantDetailViewModelTest {

    /**
     * Provides the stub server, its HTTP client and the database used below.
     */
    @get:Rule
    val stub = StubServerRule()

    /**
     * One profile repository per test, shared by the view model and the test, so the test can
     * delete the profile the view model will read.
     */
    private val profiles by lazy { ProfileRepository(stub.client.create()) }

    private fun viewModel(eventId: Long, participantId: Long): ParticipantDetailViewModel {
        ThemeColors.setEvent(Event(eventId))
        // Wired by hand from the stub client and database, with analytics on Robolectric's
        // application.
        return ParticipantDetailViewModel(
            SavedStateHandle(mapOf("participantId" to participantId)),
            profiles,
            ParticipantsRepository(stub.client.create(), stub.db.mellarelStatsDao()),
            CallbackProvider(ApiService(FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication())), 1),
        )
    }

    /** Waits for [done] while the main looper's clock runs on (the requests and timers wait on it). */
    private fun awaitTicking(done: () -> Boolean) = awaitMain {
        // Each poll moves the main clock 100 ms, so delayed posts on the main looper run before
        // done is checked.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        done()
    }

    /** Every value the LiveData takes from now on. */
    private fun <T> LiveData<T>.values(): List<T> = mutableListOf<T>().also { values -> observeForever { values += it } }

    @Test
    fun duringTheRaceSplitsLoadAndTheStatsRefreshEachSecond() {
        val viewModel = viewModel(101, 1)
        val splits = viewModel.rankings.values()
        val stats = viewModel.liveRankings.values()
        val legs = viewModel.mellaRelRankings.values()
        // Loading is started on the test thread; the results then reach the LiveData through the
        // main looper.
        runBlocking { viewModel.loadParticipant(1) }

        awaitTicking { splits.lastOrNull()?.isNotEmpty() == true }
        // A single-sport cycling race gives exactly one group of splits, and participant 1 has
        // passed two split points so far.
        assertEquals(listOf(Sport.CYCLING), splits.last().map { it.sport })
        assertEquals(2, splits.last().single().splits.size)
        // A cycling race has no multi-sport legs; the race state comes with them.
        assertEquals(emptyList<Any>() to RaceState.DURING, legs.last())

        // At least two non-null stats show that the periodic refresh fired after the first value.
        awaitTicking { stats.count { it != null } >= 2 }
        val (first, second) = stats.filterNotNull()
        // Each second a new copy of the same participant.
        assertTrue(first == second && first !== second)
        assertTrue(viewModel.isRankingsVisible.values().last())
    }

    @Test
    fun afterAMultiSportRaceTheLegsAndSplitsOfEachSportLoadAndTheStatsOnce() {
        // Event 103 is a finished multi-sport race, and participant 11 took part in all three
        // sports.
        val viewModel = viewModel(103, 11)
        val splits = viewModel.rankings.values()
        val legs = viewModel.mellaRelRankings.values()
        val stats = viewModel.liveRankings.values()
        runBlocking { viewModel.loadParticipant(11) }

        val sports = listOf(Sport.SWIMMING, Sport.CYCLING, Sport.RUNNING)
        // Legs and splits load separately, so the test waits until both have three groups.
        awaitTicking { legs.lastOrNull()?.first?.size == 3 && splits.lastOrNull()?.size == 3 }
        assertEquals(sports, legs.last().first.map { it.sport })
        assertEquals(RaceState.AFTER, legs.last().second)
        assertEquals(sports, splits.last().map { it.sport })

        awaitTicking { stats.any { it != null } }
        // Three more seconds of main clock with still one non-null stat show that after the race
        // there is no periodic refresh.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        assertEquals(1, stats.filterNotNull().size)
    }

    @Test
    fun anUnknownParticipantShowsTheErrorAndClosesTheSheet() {
        val viewModel = viewModel(101, 99)
        // The error action is the signal the sheet turns into closing itself.
        val closed = viewModel.errorAction.values()
        runBlocking { viewModel.loadParticipant(99) }
        awaitMain { closed.isNotEmpty() }
        assertTrue(viewModel.isErrorVisible.values().last())
        assertTrue(!viewModel.isParticipantAvailable.values().last())
    }

    @Test
    fun thisIsMeAsksForAProfileFirstElseGoesOnToClaimTheStartNumber() {
        // Participant 5 of event 101; the stub profile exists at first, so the first click should
        // go straight to the claim dialog.
        val viewModel = viewModel(101, 5)
        val claim = viewModel.dialogEvents.values()
        val createProfile = viewModel.refreshTrigger.values()

        viewModel.onThisIsMeClicked()
        awaitMain { claim.isNotEmpty() }
        assertTrue(createProfile.isEmpty())

        // With the profile deleted, the second click asks for a profile through refreshTrigger,
        // and no second claim dialog appears.
        runBlocking { profiles.deleteProfile() }
        viewModel.onThisIsMeClicked()
        awaitMain { createProfile.isNotEmpty() }
        assertEquals(1, claim.size)
    }

    @Test
    fun theTimeLeftOfAStartThatHasPassedIsZeroAndStops() {
        // A start five minutes in the past yields "0:00:00" once; three more seconds of clock add
        // nothing, so the countdown stops instead of going negative.
        val past = viewModel(101, 8).loadTimeLeft(ZonedDateTime.now().minusMinutes(5)).values()
        awaitTicking { past.isNotEmpty() }
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        assertEquals(listOf("0:00:00"), past)
    }
}
