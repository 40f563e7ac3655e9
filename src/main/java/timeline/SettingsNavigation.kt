/*
 * Opens the settings screen from the timeline through the fragment's nav controller, using a fixed
 * action id.
 */
package timeline

import nu.veldezo.event_core.feature.timeline.TimelineFragment
import com.mylaps.eventapp.euroeyescyclassics2021.R

/**
 * Navigates from the timeline to the settings.
 */
internal class SettingsNavigation(private val fragment: TimelineFragment) : () -> Unit {

  override fun invoke() {
    fragment.navController.navigate(R.id.action_timeline_to_settingsFragment)
  }
}
