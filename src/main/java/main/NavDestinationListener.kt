package main

import android.os.Bundle
import android.view.View
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import flags.FeatureFlags
import nu.veldezo.event_core.feature.main.MainActivity
import nu.veldezo.event_core.global.Feature
import theme.ThemeColors

/**
 * The main screen's bottom navigation shows on its tab screens (MainActivity.tabIds) only; the
 * center button follows it.
 */
class NavDestinationListener(private val activity: MainActivity) : NavController.OnDestinationChangedListener {

    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        activity.binding.bottomNav.visibility = if (destination.id in activity.tabIds) View.VISIBLE else View.GONE
        CenterButtonVisibilityAction(activity).invoke()
    }
}

/**
 * The center (live tracking) button shows while the bottom navigation does, with an event selected
 * and both live tracking and rankings switched on.
 */
fun MainActivity.shouldShowCenterButton(): Boolean =
    binding.bottomNav.visibility == View.VISIBLE &&
        ThemeColors.selectedEvent.value != null &&
        FeatureFlags.current.isEnabled(Feature.LIVE_TRACKING) &&
        FeatureFlags.current.isEnabled(Feature.RANKINGS)
