/*
 * Checks that ThemeColors holds one selected event, which is global to the process, and that its
 * event-scoped calls follow that event. Before any event is set, nothing is selected and every id
 * needs one. After event 7 is set, its id, key, selected value and name are read back, and only
 * another id still needs an event. The teardown resets the event to null so that later tests start
 * without one.
 */
package theme

import nu.veldezo.event_core.data.model.Event
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ThemeColorsTest {

    @After
    fun clear() = ThemeColors.setEvent(null)

    @Test
    fun theSelectedEventIsWhatTheEventScopedCallsDefaultTo() {
        assertFalse(ThemeColors.hasEvent())
        assertTrue(ThemeColors.needsEvent(7))

        ThemeColors.setEvent(Event(7, name = "City Run"))

        assertEquals(7L, ThemeColors.currentEventId())
        assertEquals("7", ThemeColors.currentKey())
        assertEquals(7L, ThemeColors.selectedEvent.value?.id)
        assertTrue(ThemeColors.hasEvent())
        assertFalse(ThemeColors.needsEvent(7))
        assertTrue(ThemeColors.needsEvent(8))
        assertEquals("City Run", ThemeColors.appName)
    }
}
