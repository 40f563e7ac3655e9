/*
 * Checks where the app lands after the launcher's hand-over, depending on what the stub server
 * serves. With only event 101, MainActivity opens that event's timeline and passes 101 as its
 * event_id argument. With every event served (null), it opens the events list instead.
 */
package start

import com.mylaps.eventapp.euroeyescyclassics2021.R
import nu.veldezo.event_core.feature.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import eventserver.EventServer

/** The start as the README's command runs it: launcher, splash, hand-over to MainActivity, its first screen. */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    /**
     * Nullable because a test can fail before serve returns, and stop must then have nothing to
     * stop.
     */
    private var server: EventServer? = null

    @After
    fun stop() {
        server?.stop()
    }

    /**
     * Keeps the server so that the teardown stops it, then launches with the image overlay closed.
     */
    private fun startOn(events: String?): MainActivity {
        server = StartApp.serve(events)
        return StartApp.launch() as MainActivity
    }

    @Test
    fun aSingleEventServerOpensThatEventsTimeline() {
        val main = startOn("101")
        assertEquals(R.id.timeline, main.navController.currentDestination?.id)
        assertEquals(101L, main.navController.getBackStackEntry(R.id.timeline).arguments?.getLong("event_id"))
    }

    @Test
    fun severalEventsOpenTheEventsList() {
        val main = startOn(null)
        assertEquals(R.id.eventsListFragment, main.navController.currentDestination?.id)
    }
}
