/*
 * Tests the participant search screen against its own EventServer, started over a copy of the stub
 * data with five runners added, so event 101 has more participants than one page holds. show()
 * hosts the fragment with a factory and a nav controller from shared helpers. The tests read the
 * adapter's rows as participant ids plus the "empty" and "load_next" markers. They cover paging by
 * scrolling onto the load-next row, opening a participant, a debounced query versus an immediate
 * pull-to-refresh, the empty row, and the ticking race time of a running participant.
 */
package nu.veldezo.event_core.feature.participants

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.participants.ParticipantAdapter
import app.viewmodel.ApplicationComponent
import com.mylaps.eventapp.euroeyescyclassics2021.R
import eventserver.EventServer
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.feature.main.MainViewModel
import nu.veldezo.event_core.feature.main.mainViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import repository.StubServerRule
import repository.awaitMain
import repository.awaitRows
import repository.screenNavController
import repository.showScreen
import theme.ThemeColors
import java.nio.file.Files
import java.nio.file.Paths
import java.util.concurrent.TimeUnit

/** The participant search and its participant rows against the stub server, on the view model as ViewModelFactory's case 35 builds it. */
@RunWith(RobolectricTestRunner::class)
class SearchParticipantsFragmentTest {

    /**
     * Holds the copied and edited stub data; JUnit deletes it after each test.
     */
    @get:Rule
    val folder = TemporaryFolder()

    /**
     * Set in start() and stopped in stop(); the component reads its base URL, so it must be
     * started first.
     */
    private lateinit var server: EventServer

    /** The stub server's data with event 101 grown past a page (10): runners 21 to 25 join race 201. */
    @Before
    fun start() {
        val data = folder.newFolder("data").toPath()
        // Copies every stub file into the temporary folder, so the edit below never touches the
        // shared stub data.
        Files.list(Paths.get("stubs/eventserver/data")).use { files -> files.forEach { Files.copy(it, data.resolve(it.fileName)) } }
        val file = data.resolve("participants.json")
        // Builds one JSON object per id 21 to 25, each with a leading comma; id 21 gets start
        // number "321".
        val more = (21..25).joinToString("") {
            """, {"id": $it, "eventId": 101, "raceId": 201, "firstName": "Runner", "lastName": "Number $it", "startNumber": "3$it", "state": "not_started"}"""
        }
        // Strips the closing bracket of the participants array, appends the five objects and
        // closes the array again. This relies on the file ending in "]" apart from whitespace.
        Files.writeString(file, Files.readString(file).trimEnd().removeSuffix("]") + more + "]")
        server = EventServer.start(0, data)
        // Every view model and view reads event 101; stop() sets it back to null so later tests do
        // not inherit it.
        ThemeColors.setEvent(Event(101))
    }

    @After
    fun stop() {
        ThemeColors.setEvent(null)
        server.stop()
    }

    /**
     * Lazy, so it is created after start() has started the server.
     */
    private val component by lazy { ApplicationComponent(RuntimeEnvironment.getApplication(), server.baseUrl(), StubServerRule.APPLICATION_ID) }
    /**
     * setup() takes the activity through its lifecycle until it is resumed, ready to host the
     * screen.
     */
    private val activity by lazy { Robolectric.buildActivity(AppCompatActivity::class.java).setup().get() }

    /** The search screen (1) with the participant detail sheet (2) behind its global action. */
    private val navController by lazy { screenNavController(activity, 2, R.id.action_global_participantDetailBottomSheetFragment to 2) }

    /**
     * MainViewModel comes from the component; any other class gets a SearchParticipantsViewModel
     * on the event repository.
     */
    private val factory = object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>) = when (modelClass) {
            MainViewModel::class.java -> component.mainViewModel()
            else -> SearchParticipantsViewModel(component.eventRepositoryProvider.get())
        } as T
    }

    private fun show() = activity.showScreen(SearchParticipantsFragment(), factory, SearchParticipantsViewModel::class.java, navController)

    /** Each row: a participant's id, or the marker of the empty or load-next row. */
    private fun SearchParticipantsFragment.rows() =
        (binding.recycler.adapter as ParticipantAdapter).currentList.map { if (it is Participant) it.id else it }

    /**
     * Throws if that position has no bound view holder, meaning it is not laid out.
     */
    private fun SearchParticipantsFragment.holder(position: Int) = binding.recycler.findViewHolderForAdapterPosition(position)!!

    /**
     * The first page holds ten rows: ids 1 to 8 from the stub data, then 21 and 22 from the added
     * runners.
     */
    private val firstPage = listOf<Any>(1L, 2L, 3L, 4L, 5L, 6L, 7L, 8L, 21L, 22L)

    @Test
    fun theFirstPageEndsInTheLoadNextRowWhichBringsTheNextPageAndATapOpensTheParticipant() {
        val screen = show()
        // Also waits for the refresh spinner to stop, so the click below hits a settled list.
        awaitRows { screen.rows() == firstPage + "load_next" && !screen.binding.swipeRefresh.isRefreshing }

        // Row 1 is participant 2, so its click should navigate with participantId 2.
        screen.holder(1).itemView.performClick()
        assertEquals(2, navController.currentDestination?.id)
        assertEquals(2L, navController.currentBackStackEntry?.arguments?.getLong("participantId"))

        // Position 10 is the load-next row; bringing it on screen loads the next page, which
        // replaces the marker with 23, 24 and 25. No marker follows, since nothing is left.
        screen.binding.recycler.scrollToPosition(10)
        awaitRows { screen.rows() == firstPage + listOf(23L, 24L, 25L) }
    }

    @Test
    fun aQueryWaitsForTheTypingToPauseARefreshDoesNotAndNoMatchShowsTheEmptyRow() {
        val screen = show()
        awaitRows { screen.rows() == firstPage + "load_next" }

        screen.binding.searchBar.setText("beck")
        // Two edits in quick succession should lead to only the latest query being sent.
        screen.binding.searchBar.setText("becker")
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS)
        Thread.sleep(300)
        ShadowLooper.idleMainLooper()
        // After 400 ms of main clock and 300 ms of real time the first page is still shown, so the
        // query has not been applied yet.
        assertEquals(firstPage + "load_next", screen.rows())
        // Only participant 2 matches "becker".
        awaitRows { screen.rows() == listOf(2L) }

        // The pull-to-refresh listener reloads the query at once: the main clock stands still meanwhile.
        screen.binding.searchBar.setText("")
        // The listener is read through reflection from SwipeRefreshLayout's private field, so the
        // refresh can be fired without a swipe gesture.
        val refresh = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (refresh.get(screen.binding.swipeRefresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        awaitMain { screen.rows() == firstPage + "load_next" }

        screen.binding.searchBar.setText("nobody")
        // A query with no match leaves a single "empty" row, whose button is shown.
        awaitRows { screen.rows() == listOf("empty") }
        assertTrue(screen.holder(0).itemView.findViewById<View>(R.id.button)!!.isShown)
    }

    @Test
    fun aRunningParticipantsRaceTimeTicksEverySecondWhileAFinishedOnesStays() {
        val screen = show()
        // Waits until more than two rows are laid out, so holders 0 and 1 both exist.
        awaitRows { screen.rows() == firstPage + "load_next" && screen.binding.recycler.childCount > 2 }
        fun time(position: Int) = screen.holder(position).itemView.findViewById<TextView>(R.id.time)!!.text.toString()

        // Row 0 is a participant still racing and row 1 one who finished.
        val running = time(0)
        val finished = time(1)
        // The running time must change while the finished time stays as it was.
        awaitRows { time(0) != running }
        assertNotEquals("", running)
        assertEquals(finished, time(1))
    }
}
