package navigation

import androidx.navigation.NavController
import androidx.navigation.NavDirections
import app.util.UiUtils

/** Navigation from Java callers that must not fail when the action is not on the current destination. */
object NavControllerExtensions {
    @JvmStatic
    fun safeNavigate(navController: NavController, directions: NavDirections) = UiUtils.navigateSafe(navController, directions)
}
