/*
 * Binds the follow button on the timeline. Each time it is applied to a button, it records a
 * following analytics event, tints the icon with the theme highlight color and hands clicks to a
 * FollowingClickListener tied to the fragment.
 */
package timeline

import analytics.AnalyticsEvent
import analytics.AnalyticsParams as AnalyticsProperties
import nu.veldezo.event_core.components.EventActionButton
import nu.veldezo.event_core.feature.timeline.TimelineFragment
import theme.EventTheme

/**
 * Sets up the button for following participants.
 */
internal class FollowingButtonBinder(private val fragment: TimelineFragment) :
  (EventActionButton) -> Unit {

  override fun invoke(button: EventActionButton) {
    with(button) {
      fragment.timelineViewModel.analytics.tracker.track(
        AnalyticsEvent("timeline_click_following", AnalyticsProperties.Event(0L, 3))
      )
      imageTintList = EventTheme.colorHighlight
      setOnClickListener(FollowingClickListener(fragment, 1))
    }
  }
}
