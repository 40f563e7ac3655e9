/*
 * Shows the notifications screen against the stub server. A view model built on a fresh user
 * repository is handed to the fragment as soon as it is created. Notifications of now are made by
 * restarting participant 7 in event 101. The adapter's rows are reduced to headers, marker
 * strings, the class name of new notifications and the id of older ones. The tests cover grouping
 * under recent and earlier headers with paging through a load-next row, a refresh that brings a
 * new notification and stops the spinner, and the empty state when the server is down.
 */
package nu.veldezo.event_core.feature.notifications

import analytics.ApiService
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.adapter.NotificationsEmptyViewHolder
import app.adapter.TextViewHolder
import app.article.TabNavigator
import app.network.api.ParticipantApi
import com.google.firebase.analytics.FirebaseAnalytics
import com.mylaps.eventapp.euroeyescyclassics2021.R
import kotlinx.coroutines.runBlocking
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.Notification
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import repository.StubServerRule
import repository.UserRepository
import repository.awaitMain
import theme.ThemeColors
import java.util.concurrent.TimeUnit

/** The notifications screen against the stub server, with the view model built as ViewModelFactory's case 16 builds it. */
@RunWith(RobolectricTestRunner::class)
class NotificationsFragmentTest {

    @get:Rule
    val stub = StubServerRule()

    @Before
    fun event() = ThemeColors.setEvent(Event(101))

    /** A notification of now: participant 7, whom the user follows, starts again. */
    private fun startAgain() = runBlocking {
        stub.client.create<ParticipantApi>().startParticipant(7, 101, mapOf("reset" to true))
    }

    /** Shows the screen on its view model (given to the fragment before its view is made). */
    private fun show(): NotificationsFragment {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val repository = UserRepository(stub.client.create(), stub.db.notificationsDao())
        val tabNavigator = TabNavigator(ApiService(FirebaseAnalytics.getInstance(activity)), 4)
        val factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>) = NotificationsViewModel(repository, tabNavigator) as T
        }
        // Runs when the fragment is created, before its view exists, so the factory's view model
        // is already in the fragment's store when the fragment later looks it up.
        activity.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) {
                ViewModelProvider(f, factory).get(NotificationsViewModel::class.java)
            }
        }, false)
        return NotificationsFragment().also {
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, it).commitNow()
        }
    }

    /** Waits on the main thread with its clock running, past the list's debounce. */
    private fun awaitRows(done: () -> Boolean) = awaitMain {
        // Advances the main looper's clock by 100 ms on each poll, so debounced list updates are
        // delivered.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        done()
    }

    /** Each row: a header, the marker string, the kind of a notification of now, or an older one's id. */
    private fun NotificationsFragment.rows() = adapter.currentList.map {
        // Ids above 1000 are taken as notifications of now and shown by class name rather than id.
        if (it is Notification) (if (it.id > 1000) it::class.simpleName else it.id) else it
    }

    /**
     * Uses the item view itself when it is a TextView, else its title child.
     */
    private fun NotificationsFragment.shownText(position: Int) =
        binding.recycler.findViewHolderForAdapterPosition(position)!!.itemView.let { it as? TextView ?: it.requireViewById(R.id.title) }.text.toString()

    @Test
    fun recentAndEarlierUnderTheirHeadersThenTheNextPageThroughItsLink() {
        // Five restarts give five notifications of now before the screen loads.
        repeat(5) { startAgain() }
        val screen = show()

        awaitRows { "load_next" in screen.adapter.currentList }
        // The first page holds the five new notifications and five older ones, then the load-next
        // marker; 401 only comes with the next page.
        assertEquals(
            listOf(NotificationHeader.RECENT) + List(5) { "ParticipantStarted" } +
                listOf(NotificationHeader.EARLIER, 402L, 405L, 404L, 406L, 403L, "load_next"),
            screen.rows(),
        )
        assertTrue(screen.binding.recycler.findViewHolderForAdapterPosition(0) is TextViewHolder)
        assertEquals("Recent", screen.shownText(0))

        // Scrolling to the last row reaches the marker, and the next page replaces it with 401.
        screen.binding.recycler.scrollToPosition(screen.adapter.itemCount - 1)
        awaitRows { "load_next" !in screen.adapter.currentList }
        assertEquals(listOf(NotificationHeader.EARLIER, 402L, 405L, 404L, 406L, 403L, 401L), screen.rows().drop(6))
    }

    @Test
    fun refreshShowsTheNewNotificationAndStopsTheSpinner() {
        val screen = show()
        awaitRows { 401L in screen.rows() }
        assertEquals(listOf(NotificationHeader.EARLIER, 402L, 405L, 404L, 406L, 403L, 401L), screen.rows())

        startAgain()
        // Set by hand as a swipe would, so the check below proves that the screen turns the
        // spinner off.
        screen.binding.swipeRefresh.isRefreshing = true
        screen.viewModel.refreshNotifications()

        awaitRows { screen.rows().first() == NotificationHeader.RECENT && !screen.binding.swipeRefresh.isRefreshing }
        assertEquals(listOf(NotificationHeader.RECENT, "ParticipantStarted", NotificationHeader.EARLIER), screen.rows().take(3))
        assertFalse(screen.binding.swipeRefresh.isRefreshing)
    }

    @Test
    fun withNoNotificationsOnlyTheEmptyStateShows() {
        // With the server stopped, the screen gets no notifications and must show only the empty
        // row.
        stub.server.stop()
        val screen = show()

        awaitRows { screen.adapter.currentList.isNotEmpty() }
        assertEquals(listOf("empty"), screen.rows())
        assertTrue(screen.binding.recycler.findViewHolderForAdapterPosition(0) is NotificationsEmptyViewHolder)
        assertEquals("No notifications yet", screen.shownText(0))
    }
}
