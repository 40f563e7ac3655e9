package timeline

import nu.veldezo.event_core.feature.timeline.TimelineFragment
import com.mylaps.eventapp.euroeyescyclassics2021.R

/**
 * Navigates from the timeline to the participant search.
 */
internal class FindParticipantsNavigation(private val fragment: TimelineFragment) : () -> Unit {

  override fun invoke() {
    // Takes no arguments; the action id alone selects the participant search destination.
    fragment.navController.navigate(R.id.action_timeline_to_findParticipantsFragment)
  }
}
