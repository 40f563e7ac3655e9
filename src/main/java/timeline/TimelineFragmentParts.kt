package timeline

import nu.veldezo.event_core.feature.timeline.TimelineFragment

/** The timeline screen's parts under the names its handlers use. */
internal val TimelineFragment.binding get() = getBinding()
internal val TimelineFragment.timelineViewModel get() = getTimelineViewModel()
internal val TimelineFragment.navController get() = getNavController()
