package navigation

import androidx.navigation.NavController
import androidx.navigation.NavDirections
import app.util.UiUtils

/** Navigates by directions where the current screen has their action (UiUtils.applyDirections). */
object NavigationHelper {
    @JvmStatic
    fun navigate(navController: NavController, directions: NavDirections) = UiUtils.applyDirections(navController, directions)

    @JvmStatic
    fun navigate(navigation: NavigationController, directions: NavDirections) = navigate(navigation.navController, directions)
}
