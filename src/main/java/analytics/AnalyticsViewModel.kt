/*
 * Logs one sign_up event to Firebase with method set to email, but only while FIREBASE is in
 * providers. The parameter map is spread into a Bundle the same way ApiService does it. The call
 * goes straight to FirebaseAnalytics, so ApiService.enabled does not gate it.
 */
package analytics

import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel
import com.google.firebase.analytics.FirebaseAnalytics

/** The sign-in module's register analytics: "sign_up" with the method used, to Firebase. */
class AnalyticsViewModel(@JvmField val tracker: FirebaseAnalytics) : ViewModel() {
    class Params : AnalyticsParams("method" to "email")

    fun trackSignUp() {
        if (Analytics.Provider.FIREBASE in providers) tracker.logEvent("sign_up", bundleOf(*Params().params.toList().toTypedArray()))
    }

    companion object {
        /**
         * An immutable list holding only FIREBASE, so as written the check in trackSignUp passes.
         */
        @JvmField val providers: Iterable<Analytics.Provider> = listOf(Analytics.Provider.FIREBASE)
    }
}
