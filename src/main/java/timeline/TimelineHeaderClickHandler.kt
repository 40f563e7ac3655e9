/*
 * Routes clicks on timeline header components, and only Button components react. A button click
 * first logs an analytics event chosen by the button's action, then navigates. Other component
 * types are ignored entirely, and other actions skip analytics but still navigate.
 */
package timeline

import analytics.AnalyticsEvent
import analytics.AnalyticsParams as AnalyticsProperties
import nu.veldezo.event_core.data.model.ButtonAction
import nu.veldezo.event_core.data.model.TimelineHeaderComponent
import nu.veldezo.event_core.feature.timeline.TimelineFragment
import app.extensions.openUrl
import app.util.UiUtils

/**
 * Handles clicks on the timeline header components.
 */
internal class TimelineHeaderClickHandler(private val fragment: TimelineFragment) :
  (TimelineHeaderComponent) -> Unit {

  override fun invoke(component: TimelineHeaderComponent) {
    when (component) {
      is TimelineHeaderComponent.Button -> {
        // Analytics for button clicks
        when (component.action) {
          ButtonAction.SELFIE -> fragment.timelineViewModel.analytics.tracker.track(
            AnalyticsEvent("timeline_click_selfie", AnalyticsProperties.Event(0L, 3))
          )
          // Live tracking goes through the view model's own tracking method rather than a direct
          // tracker call.
          ButtonAction.LIVE_TRACKING -> fragment.timelineViewModel.trackLiveTrackingClick()
          ButtonAction.RANKING -> fragment.timelineViewModel.analytics.tracker.track(
            AnalyticsEvent("timeline_click_rankings", AnalyticsProperties.Event(0L, 3))
          )
          ButtonAction.REGISTRATION -> fragment.timelineViewModel.analytics.tracker.track(
            AnalyticsEvent("timeline_click_registration", AnalyticsProperties.Event(0L, 3))
          )
          else -> {}
        }
        // A button whose action carries in-app directions navigates inside the app. A null action,
        // or an action without directions, falls back to opening the component's href as a URL.
        if (component.action?.directions != null) {
          UiUtils.applyDirections(fragment.navController, component.action.directions)
        } else {
          fragment.openUrl(component.href)
        }
      }
      else -> {}
    }
  }
}
