package navigation

import androidx.navigation.NavController

/** A screen's navigation as the Java click handlers use it: back, and on by an action id. */
class NavigationController(@JvmField val navController: NavController) {

    /** Goes back up from the current screen. */
    fun navigateBack(): Boolean = navController.navigateUp()

    /** The Java observers' name for [navigateBack]. */
    fun goBack(): Boolean = navigateBack()

    fun navigate(actionId: Int) = navController.navigate(actionId)

    /** Pops the current screen (as SwitchObserver 3 closes the pin code settings). */
    fun popBackStack(): Boolean = navController.popBackStack()
}
