/*
 * Koin definition that builds the analytics tracker around the Firebase Analytics instance for the
 * Android context registered on the scope.
 */
package app.di

import nu.veldezo.sportid.login.LoginTracker as AnalyticsTracker
import com.google.firebase.analytics.FirebaseAnalytics
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AnalyticsDefinition : Function2<Scope, ParametersHolder, AnalyticsTracker> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): AnalyticsTracker {
        // This relies on an Android context being registered first, which KoinInitLambda does
        // before it loads any module.
        return AnalyticsTracker(FirebaseAnalytics.getInstance(scope.androidContext()))
    }
}
