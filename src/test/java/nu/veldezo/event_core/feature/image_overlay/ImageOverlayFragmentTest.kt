/*
 * Opens the image overlay through the app's main navigation graph with ActionImageOverlay and
 * checks the texts each type shows for event 101 as fetched from the stub server. The graph gets
 * an extra bare fragment as its start destination, so the overlay has a screen beneath it and
 * closing must land back there. Each call to open builds a fresh activity and host.
 */
package nu.veldezo.event_core.feature.image_overlay

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import com.mylaps.eventapp.euroeyescyclassics2021.R
import kotlinx.coroutines.runBlocking
import navigation.actions.ActionImageOverlay
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import repository.StubServerRule
import repository.awaitMain
import theme.ThemeColors

/** The overlay opened through the app's graph by ActionImageOverlay, on event 101 as the stub server serves it. */
@RunWith(RobolectricTestRunner::class)
class ImageOverlayFragmentTest {

    @get:Rule
    val stub = StubServerRule()

    /** Opens the overlay of [type] from a plain start screen and returns its host. */
    private fun open(type: ImageOverlayType): NavHostFragment {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val host = NavHostFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        val navController = host.navController
        val graph = navController.navInflater.inflate(R.navigation.main_nav_graph)
        // Adds a bare Fragment destination with id START and makes it the graph's start, so the
        // app's own start screen is never navigated to.
        graph.addDestination(navController.navigatorProvider.getNavigator(FragmentNavigator::class.java).createDestination().apply {
            id = START
            className = Fragment::class.java.name
        })
        graph.startDestination = START
        navController.graph = graph
        navController.navigate(ActionImageOverlay(type))
        // Runs the pending transaction now, so the overlay is already the primary navigation
        // fragment when the host is returned.
        host.childFragmentManager.executePendingTransactions()
        return host
    }

    /**
     * The cast throws if any other fragment is on top.
     */
    private val NavHostFragment.overlay get() = childFragmentManager.primaryNavigationFragment as ImageOverlayFragment

    @Test
    fun eachTypeShowsItsOwnTextsAndCloseGoesBack() {
        // The full event, as the server sends it, is set as the theme's event before any overlay
        // is opened.
        ThemeColors.setEvent(runBlocking { stub.eventRepository.fetchEvent(101) }.data)

        val timeline = open(ImageOverlayType.TIMELINE).overlay.binding
        // The timeline overlay hides its top title, while the tracking overlay below shows one.
        assertFalse(timeline.topTitle.isVisible)
        assertEquals("Race news", timeline.title.text.toString())
        assertEquals("Follow the riders along the Elbe.", timeline.subtitle.text.toString())

        val host = open(ImageOverlayType.TRACKING)
        val tracking = host.overlay.binding
        assertTrue(tracking.topTitle.isVisible)
        assertEquals("Live tracking", tracking.topTitle.text.toString())
        assertEquals("Track yourself", tracking.title.text.toString())
        assertEquals("Share your position while you ride.", tracking.subtitle.text.toString())

        tracking.close.performClick()
        // Polled because the pop back to START and the overlay's removal may finish after the
        // click returns.
        awaitMain { host.navController.currentDestination?.id == START && host.childFragmentManager.primaryNavigationFragment !is ImageOverlayFragment }
    }

    private companion object {
        const val START = 1
    }
}
