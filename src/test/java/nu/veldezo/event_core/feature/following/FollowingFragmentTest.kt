/*
 * Shows the following screen in a plain activity. A factory hands the screen the main view model
 * or its own following view model. A navigation controller leads the participant and event detail
 * actions to destinations 2 and 3. The tests read the adapter's rows as event names and
 * participant ids. They tap rows to check navigation arguments, swipe rows to unfollow through a
 * confirm dialog, and unfollow everyone on the server before a refresh to reach the empty state.
 * The fields are lazy so the component is only built once the rule has started the stub server.
 */
package nu.veldezo.event_core.feature.following

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import app.network.api.ParticipantApi
import app.viewmodel.ApplicationComponent
import com.mylaps.eventapp.euroeyescyclassics2021.R
import kotlinx.coroutines.runBlocking
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.ParticipantEvent
import nu.veldezo.event_core.feature.main.MainViewModel
import nu.veldezo.event_core.feature.main.mainViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import repository.StubServerRule
import repository.awaitRows
import repository.screenNavController
import repository.showScreen
import theme.ThemeColors
import time.Clock

/** Against the stub server: the following screen on its view model as ViewModelFactory's case 13 builds it, in an activity with the main view model (case 14). */
@RunWith(RobolectricTestRunner::class)
class FollowingFragmentTest {

    @get:Rule
    val stub = StubServerRule()

    private val component by lazy { ApplicationComponent(RuntimeEnvironment.getApplication(), stub.server.baseUrl(), StubServerRule.APPLICATION_ID) }
    private val activity by lazy { Robolectric.buildActivity(AppCompatActivity::class.java).setup().get() }

    /** The following screen (1) with the participant (2) and event (3) detail sheets behind their global actions. */
    private val navController by lazy {
        screenNavController(
            activity, 3,
            R.id.action_global_participantDetailBottomSheetFragment to 2, R.id.action_global_eventDetailBottomSheetFragment to 3,
        )
    }

    @Before
    fun event() = ThemeColors.setEvent(Event(101))

    private fun show(): FollowingFragment {
        // One factory serves both view models the fragment asks for: any class other than
        // MainViewModel gets a new following view model.
        val factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>) = when (modelClass) {
                MainViewModel::class.java -> component.mainViewModel()
                else -> FollowingViewModel(component.eventRepositoryProvider.get(), Clock(component.apiServiceProvider.get(), 1))
            } as T
        }
        return activity.showScreen(FollowingFragment(), factory, FollowingViewModel::class.java, navController)
    }

    /** Each row: an event's name, or a participant's id. */
    private fun FollowingFragment.rows() = participantsAdapter.currentList.map { if (it is Participant) it.id else (it as ParticipantEvent).name }

    /**
     * The non-null assert requires the row to be laid out, which is why the waits also require 7
     * child views.
     */
    private fun FollowingFragment.holder(position: Int) = binding.recycler.findViewHolderForAdapterPosition(position)!!

    /**
     * Rows in adapter order, each event name followed by the ids followed in it; the unfollow
     * pairs below put 2 and 7 in 101, 10 in 102 and 11 in 103.
     */
    private val allRows = listOf("Harbour Classic 2021", 2L, 7L, "Lakeside Night Run", 10L, "Coastal Triathlon", 11L)

    @Test
    fun listsTheFollowedUnderTheirEventsAndATapOpensTheParticipantOrTheEvent() {
        val screen = show()
        awaitRows { screen.rows() == allRows && !screen.binding.swipeRefreshLayout.isRefreshing && screen.binding.recycler.childCount == 7 }
        assertFalse(screen.binding.scrollContainer.isVisible)

        // Row 2 is participant 7, so the tap must open destination 2 with participantId 7.
        screen.holder(2).itemView.performClick()
        assertEquals(2, navController.currentDestination?.id)
        assertEquals(7L, navController.currentBackStackEntry?.arguments?.getLong("participantId"))

        // Row 3 is the Lakeside Night Run header, whose event id is 102.
        screen.holder(3).itemView.performClick()
        assertEquals(3, navController.currentDestination?.id)
        assertEquals(102L, navController.currentBackStackEntry?.arguments?.getLong("id"))
    }

    @Test
    fun swipingAParticipantUnfollowsItInItsOwnEventOnceConfirmedWhileEventRowsStayPut() {
        val screen = show()
        awaitRows { screen.rows() == allRows && screen.binding.recycler.childCount == 7 }

        // Row 3 is an event header, and swiping it must raise no confirm dialog.
        screen.itemTouchHelper.onSwiped(screen.holder(3), ItemTouchHelper.LEFT)
        assertNull(ShadowDialog.getLatestDialog())

        // Anna Meier runs in event 102, not in the current event 101.
        screen.itemTouchHelper.onSwiped(screen.holder(4), ItemTouchHelper.LEFT)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.positive_text_view)!!.performClick()

        // Removing participant 10 also drops the header of its now empty event, and the remaining
        // rows keep their order.
        awaitRows { screen.rows() == listOf("Harbour Classic 2021", 2L, 7L, "Coastal Triathlon", 11L) }
        // Read straight from the server, so the unfollow is checked beyond what the screen shows.
        assertEquals(listOf(2L, 7L, 11L), runBlocking { stub.client.create<ParticipantApi>().getFollowing() }.participants.map { it.id })
    }

    @Test
    fun refreshReloadsFromTheServerAndShowsTheEmptyState() {
        val screen = show()
        awaitRows { screen.rows() == allRows }

        val api = stub.client.create<ParticipantApi>()
        // Unfollows every listed participant, each in its own event, directly on the server, so
        // only the refresh can bring the change to the screen.
        runBlocking { listOf(2L to 101L, 7L to 101L, 10L to 102L, 11L to 103L).forEach { (id, event) -> api.unfollowParticipant(id, event) } }
        screen.viewModel.refresh()

        awaitRows { screen.rows().isEmpty() && !screen.binding.swipeRefreshLayout.isRefreshing }
        // The scroll container was hidden while rows were shown and must appear once the list is
        // empty.
        assertTrue(screen.binding.scrollContainer.isVisible)
    }
}
