/*
 * Dispatches a click on any timeline list item by its runtime type: header labels, shortcuts,
 * featured and general updates, participant started or finished updates, selfies and sponsors.
 * Each handled branch records an analytics event and then navigates in-app or, for sponsors, opens
 * a URL. Any other type, such as the string markers the timeline list also holds, is ignored.
 */
package timeline

import analytics.AnalyticsEvent
import analytics.AnalyticsParams as AnalyticsProperties
import nu.veldezo.event_core.data.model.ListShortcut
import nu.veldezo.event_core.data.model.ListUpdate
import nu.veldezo.event_core.data.model.Sponsor
import nu.veldezo.event_core.feature.timeline.TimelineFragment
import nu.veldezo.event_core.feature.timeline.UpdateHeaderType
import app.util.UiUtils
import app.extensions.openUrl
import navigation.actions.EventDirections

/**
 * Handles clicks on the timeline items.
 */
internal class UpdateItemClickHandler(private val fragment: TimelineFragment) :
  (Any) -> Unit {

  override fun invoke(item: Any) {
    when (item) {
      is UpdateHeaderType -> {
        // Analytics for UpdateHeaderType clicks
        when (item) {
          // Only INFO and PARTNERS headers are tracked, yet any header with directions navigates,
          // so an UPDATES header with directions navigates untracked.
          UpdateHeaderType.INFO -> fragment.timelineViewModel.analytics.tracker.track(
            AnalyticsEvent("timeline_click_shortcuts_see_all", AnalyticsProperties.Event(0L, 3))
          )
          UpdateHeaderType.PARTNERS -> fragment.timelineViewModel.analytics.tracker.track(
            AnalyticsEvent("timeline_click_partners_see_all", AnalyticsProperties.Event(0L, 3))
          )
          else -> {}
        }
        item.directions?.let { directions ->
          UiUtils.applyDirections(
            fragment.navController, directions
          )
        }
      }
      is ListShortcut -> {
        // A shortcut without extractable directions is ignored entirely and is neither tracked nor
        // navigated. Custom shortcuts log their id and alias, the other known types log a fixed
        // event, and unknown types navigate untracked.
        item.extractDirections()?.let { directions ->
          // Analytics for ListShortcut clicks
          when (item.type) {
            "custom" -> fragment.timelineViewModel.analytics.tracker.track(
              AnalyticsEvent(
                "timeline_click_shortcut_custom",
                AnalyticsProperties.Shortcut(item.id, item.alias)
              )
            )
            "selfie" -> fragment.timelineViewModel.analytics.tracker.track(
              AnalyticsEvent("timeline_click_shortcut_selfie", AnalyticsProperties.Event(0L, 3))
            )
            "program" -> fragment.timelineViewModel.analytics.tracker.track(
              AnalyticsEvent("timeline_click_shortcut_program", AnalyticsProperties.Event(0L, 3))
            )
            "contact" -> fragment.timelineViewModel.analytics.tracker.track(
              AnalyticsEvent("timeline_click_shortcut_contact", AnalyticsProperties.Event(0L, 3))
            )
            else -> {}
          }

          UiUtils.applyDirections(
            fragment.navController, directions
          )
        }
      }
      is ListUpdate.Featured -> {
        // Featured and general updates share the same handling: the view model records the click
        // with the id and title, then the event detail opens for that id.
        fragment.timelineViewModel.trackEventUpdateClick(item.id, item.title)
        UiUtils.applyDirections(
          fragment.navController, EventDirections(item.id)
        )
      }
      is ListUpdate.General -> {
        fragment.timelineViewModel.trackEventUpdateClick(item.id, item.title)
        UiUtils.applyDirections(
          fragment.navController, EventDirections(item.id)
        )
      }
      is ListUpdate.ParticipantStarted -> {
        // Participant updates log the participant id under separate started and finished event
        // names, then navigate using the participant's own directions.
        fragment.timelineViewModel.analytics.tracker.track(
          AnalyticsEvent(
            "timeline_click_participant_update_started",
            AnalyticsProperties.Participant(item.participant.id)
          )
        )
        UiUtils.applyDirections(fragment.navController, item.participant.toDirections())
      }
      is ListUpdate.ParticipantFinished -> {
        fragment.timelineViewModel.analytics.tracker.track(
          AnalyticsEvent(
            "timeline_click_participant_update_finished",
            AnalyticsProperties.Participant(item.participant.id)
          )
        )
        UiUtils.applyDirections(fragment.navController, item.participant.toDirections())
      }
      is ListUpdate.Selfie -> {
        fragment.timelineViewModel.analytics.tracker.track(
          AnalyticsEvent("timeline_click_selfie_update", AnalyticsProperties.Selfie(item.id, null))
        )
        // The selfie id serves as both the analytics id and the selfieId navigation argument, and
        // no second analytics value is sent.
        UiUtils.applyDirections(
          fragment.navController, SelfieActionDirections(item.imageUrl, item.id)
        )
      }
      is Sponsor -> {
        fragment.timelineViewModel.analytics.tracker.track(
          AnalyticsEvent("timeline_click_sponsor", AnalyticsProperties.Sponsor(item.id, item.title))
        )
        // Sponsors bypass in-app navigation and open their URL after logging their id and title.
        fragment.openUrl(item.url)
      }
      else -> {}
    }
  }
}
