package navutils

import androidx.navigation.NavDirections
import navigation.NavigationController
import navigation.NavigationHelper

/** Navigation by directions, for callers in Java. */
object NavigationUtils {
    /** Navigates by [directions] where the current screen has their action (NavigationHelper). */
    @JvmStatic
    fun navigateSafely(navigation: NavigationController, directions: NavDirections) = NavigationHelper.navigate(navigation, directions)
}
