package app.article

import analytics.AnalyticsEvent
import analytics.AnalyticsParams
import analytics.ApiService

/**
 * Sends one analytics event chosen by kind. Only kind 3 uses the overview screen params; every
 * other event carries Timed().
 */
class TabNavigator(@JvmField val sender: ApiService, private val kind: Int) {
    fun navigate() {
        when (kind) {
            1 -> sender.track(AnalyticsEvent("contact_view", AnalyticsParams.Timed()))
            // Kind 2 has no branch of its own, so it reaches the live tracking fallback below.
            3 -> sender.track(AnalyticsEvent("event_overview_view", AnalyticsParams.Screen.Overview))
            4 -> sender.track(AnalyticsEvent("notifications_view", AnalyticsParams.Timed()))
            5 -> sender.track(AnalyticsEvent("race_finish_view", AnalyticsParams.Timed()))
            6 -> sender.track(AnalyticsEvent("ranking_filters_view", AnalyticsParams.Timed()))
            7 -> sender.track(AnalyticsEvent("partners_view", AnalyticsParams.Timed()))
            // Every other kind falls back to the live tracking event
            else -> sender.track(AnalyticsEvent("live_tracking_view", AnalyticsParams.Timed()))
        }
    }

    fun load() = navigate()
}
