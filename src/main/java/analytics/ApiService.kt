/*
 * Sits in front of FirebaseAnalytics: track spreads an event's parameter map into a Bundle and
 * logs it under the event's name, unless enabled is false. send, log and logEvent each just call
 * track.
 */
package analytics

import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics

/** Sends the app's analytics events to Firebase Analytics while [enabled]. */
class ApiService(@JvmField val firebaseAnalytics: FirebaseAnalytics) {

    /**
     * Volatile, so a switch-off made on one thread is seen by track calls on other threads.
     */
    @Volatile
    var enabled = true

    fun track(event: AnalyticsEvent) {
        // When tracking is off, the event is dropped, not queued, so nothing is sent for it later
        // when tracking is switched back on.
        if (enabled) firebaseAnalytics.logEvent(event.name, bundleOf(*event.parameters.toList().toTypedArray()))
    }

    fun send(event: AnalyticsEvent) = track(event)

    fun log(event: AnalyticsEvent) = track(event)

    fun logEvent(event: AnalyticsEvent) = track(event)
}
