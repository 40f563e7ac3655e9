package app.participants

import analytics.AnalyticsEvent
import analytics.AnalyticsParams
import analytics.ApiService

/**
 * Tracks a screen view; [type] 0 is the find participants screen, any other value the connect start number screen.
 */
class AnalyticsClickTracker(
    val sender: ApiService,
    private val type: Int,
) {
    fun invoke() {
        when (type) {
            // Both screens send the same Screen parameters; only the event name depends on type.
            0 -> sender.track(AnalyticsEvent("find_participants_view", AnalyticsParams.Screen()))
            else -> sender.track(AnalyticsEvent("connect_start_number_view", AnalyticsParams.Screen()))
        }
    }

    /** Sends the screen view. */
    fun trackClick() = invoke()
}
