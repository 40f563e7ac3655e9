/*
 * Tests formatDistance, which divides a distance in metres by the given unit, rounds half up to
 * the given number of decimal places, and can append the unit's label. It also tests
 * applyDirections on a NavController built by hand over a minimal "screen" navigator.
 */
package app.util

import android.os.Bundle
import androidx.navigation.NavAction
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavGraphNavigator
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import com.mylaps.eventapp.euroeyescyclassics2021.R
import navigation.actions.ActionTracking
import nu.veldezo.event_core.data.model.UnitDistance
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class UiUtilsTest {

    private val context = RuntimeEnvironment.getApplication()

    /**
     * Returns the destination and records nothing else. NavController therefore keeps its back
     * stack with no fragments or activities, and a pop always succeeds.
     */
    @Navigator.Name("screen")
    private class ScreenNavigator : Navigator<NavDestination>() {
        override fun createDestination() = NavDestination(this)
        override fun navigate(destination: NavDestination, args: Bundle?, navOptions: NavOptions?, extras: Extras?) = destination
        override fun popBackStack() = true
    }

    @Test
    fun formatDistanceDividesByTheUnitAndRoundsHalfUp() {
        assertEquals("1.5", 1500.0.formatDistance(context, appendUnit = false, unit = UnitDistance.KILOMETERS))
        // 2500 / 1000 = 2.5, which rounds half up with 0 places to 3; half-even rounding would
        // give 2.
        assertEquals("3", 2500.0.formatDistance(context, appendUnit = false, decimalPlaces = 0, unit = UnitDistance.KILOMETERS))
        // 1625 m is about 1.0097 miles, which becomes 1.01 at 2 places, followed by a space and
        // the miles label.
        assertEquals(
            "1.01 " + context.getString(UnitDistance.MILES.unitResId),
            1625.0.formatDistance(context, appendUnit = true, decimalPlaces = 2, unit = UnitDistance.MILES)
        )
    }

    @Test
    fun applyDirectionsNavigatesOnlyWhereTheActionLeadsElsewhere() {
        val navController = NavController(context)
        val screens = ScreenNavigator()
        navController.navigatorProvider.addNavigator(screens)
        val start = screens.createDestination().apply { id = 1 }
        val tracking = screens.createDestination().apply { id = 2 }
        // The graph itself comes from the provider's NavGraphNavigator and starts at destination
        // 1.
        navController.graph = navController.navigatorProvider.getNavigator(NavGraphNavigator::class.java)
            .createDestination().apply {
                id = 3
                addDestination(start)
                addDestination(tracking)
                startDestination = 1
                // The action leads to destination 2 and is registered on the graph, so any
                // destination in it can use it.
                putAction(R.id.action_global_tracking, NavAction(2))
            }

        navController.applyDirections(ActionTracking(participantId = 7))
        assertEquals(2, navController.currentDestination?.id)
        // The participant id arrives in the entry's arguments as a Long.
        assertEquals(7L, navController.currentBackStackEntry?.arguments?.getLong("participantId"))

        // Already on the action's target: no second copy on the back stack.
        navController.applyDirections(ActionTracking(participantId = 8))
        // An action the current destination does not have is skipped rather than thrown.
        navController.applyDirections(navigation.actions.ActionShareResult(7))
        // Only the start entry and one tracking entry are on the back stack, so a single pop
        // returns to destination 1.
        navController.popBackStack()
        assertEquals(1, navController.currentDestination?.id)
    }
}
