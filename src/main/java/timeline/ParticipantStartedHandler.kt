package timeline

import nu.veldezo.event_core.data.model.ListUpdate
import nu.veldezo.event_core.feature.timeline.TimelineFragment
import app.util.UiUtils
import navigation.actions.ActionTracking

/**
 * Listener for opening the participant tracking screen.
 */
internal class ParticipantStartedHandler(private val fragment: TimelineFragment) :
  (ListUpdate.ParticipantStarted) -> Unit {

  override fun invoke(item: ListUpdate.ParticipantStarted) {
    // Counted as a live tracking click, the same metric as the header button, before opening
    // tracking with this participant's id and race id.
    fragment.timelineViewModel.trackLiveTrackingClick()
    UiUtils.applyDirections(
      fragment.navController,
      ActionTracking(item.participant.id, item.participant.raceId)
    )
  }
}
