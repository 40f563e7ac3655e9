/*
 * Checks that TabNavigator turns each screen kind into a Firebase Analytics screen-view event
 * tagged with the current event, and that nothing is logged once analytics is switched off. The
 * FirebaseAnalytics instance and its log are shared for the whole process. For that reason each
 * test counts the events already logged before it acts and compares only the ones logged
 * afterwards.
 */
package app.article

import analytics.Analytics
import analytics.ApiService
import com.google.firebase.analytics.FirebaseAnalytics
import nu.veldezo.event_core.data.model.Event
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import theme.ThemeColors

@RunWith(RobolectricTestRunner::class)
class TabNavigatorTest {

    private val firebase = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication())
    private val sender = ApiService(firebase)

    /**
     * Drops the first [before] entries of the shared log. With 3 earlier events and 8 navigations,
     * it returns just those 8.
     */
    private fun loggedSince(before: Int) = firebase.loggedEvents.drop(before)

    /**
     * Clears the shared current event so that "City Run" does not carry over into later tests.
     */
    @After
    fun clear() = ThemeColors.setEvent(null)

    @Test
    fun eachScreenKindSendsItsScreenViewForTheCurrentEvent() {
        ThemeColors.setEvent(Event(101, name = "City Run"))
        val before = firebase.loggedEvents.size

        // Kind 2 is not sent here. Kinds 0 and 8 both give "live_tracking_view" in the expected
        // list.
        listOf(0, 1, 3, 4, 5, 6, 7, 8).forEach { TabNavigator(sender, it).navigate() }

        val logged = loggedSince(before)
        assertEquals(
            listOf(
                "live_tracking_view", "contact_view", "event_overview_view", "notifications_view",
                "race_finish_view", "ranking_filters_view", "partners_view", "live_tracking_view",
            ),
            logged.map { it.name },
        )
        // Index 1 belongs to kind 1, the contact view, and its parameters carry the id and name of
        // the event set above.
        assertEquals(101L, logged[1].params?.getLong("event_id"))
        assertEquals("City Run", logged[1].params?.getString("event_name"))
    }

    @Test
    fun nothingIsSentOnceAnalyticsIsSwitchedOff() {
        val before = firebase.loggedEvents.size

        // The flag is set through a separate Analytics object built on the same sender, and the
        // next navigation still logs nothing, so the switch is not held by that one object alone.
        Analytics(sender, 1).enabled = false
        TabNavigator(sender, 1).navigate()

        assertEquals(emptyList<String>(), loggedSince(before).map { it.name })
    }
}
