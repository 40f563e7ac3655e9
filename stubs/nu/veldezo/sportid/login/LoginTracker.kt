/* Stand-in for the sign-in module's tracker (nu.veldezo.sportid is not served): logs its events to Firebase. */
package nu.veldezo.sportid.login

import analytics.Analytics
import analytics.AnalyticsEvent
import analytics.AnalyticsParams
import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics

class LoginTracker(@JvmField val analytics: FirebaseAnalytics) {
    class LoginEvent : AnalyticsEvent("login", AnalyticsParams.None)

    fun trackLogin() {
        val event = LoginEvent()
        if (Analytics.Provider.FIREBASE in providers) analytics.logEvent(event.name, bundleOf(*event.parameters.toList().toTypedArray()))
    }

    companion object {
        /** Where the module's events go. */
        @JvmField val providers: Iterable<Analytics.Provider> = listOf(Analytics.Provider.FIREBASE)
    }
}
