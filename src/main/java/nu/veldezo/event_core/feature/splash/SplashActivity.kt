/*
 * Shows the splash screen, logs an app-open analytics event, and resolves the startup state from
 * the launching intent through SplashViewModel. That state is then handed to a SettingsObserver.
 */
package nu.veldezo.event_core.feature.splash

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.activity.viewModels
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.liveData
import androidx.viewbinding.ViewBindings
import analytics.AnalyticsEvent
import analytics.AnalyticsParams
import com.mylaps.eventapp.euroeyescyclassics2021.R
import kotlin.LazyThreadSafetyMode
import main.BaseActivity
import analytics.Analytics
import qd.ActivitySplashBinding
import app.settings.SettingsObserver

@SuppressLint("CustomSplashScreen")
class SplashActivity : BaseActivity() {

    /**
     * Inflated on first access without a parent; if the layout lacks the progress view, this
     * throws NullPointerException naming the resource. The lazy is unsynchronized and is only read
     * from onCreate.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        val view = layoutInflater.inflate(R.layout.activity_splash, null, false)
        // The layout must contain the progress indicator
        if ((ViewBindings.findChildViewById<ProgressBar>(view, R.id.progress)) == null) {
            val resourceName = view.resources.getResourceName(R.id.progress)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        ActivitySplashBinding(view as FrameLayout)
    }

    val viewModel: SplashViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        installSplashScreen()

        setContentView(binding.root)

        // Sent on every onCreate, since savedInstanceState isn't checked.
        viewModel.analytics.sender.send(AnalyticsEvent("app_open", AnalyticsParams.None))

        val appName = getString(R.string.app_name)
        val sender = viewModel.analytics.sender
        if (listOf(Analytics.Provider.FIREBASE).contains(Analytics.Provider.FIREBASE)) {
            // Records the app's display name from resources as the app_name user property.
            sender.firebaseAnalytics.setUserProperty("app_name", appName)
        }

        // The liveData builder runs the suspending startupStateFrom in a coroutine while the
        // activity observes it and emits its single result, which a new SettingsObserver receives.
        liveData { emit(viewModel.startupStateFrom(intent)) }.observe(this) { startupState ->
            SettingsObserver(this, 4).onChanged(startupState)

        }
    }


    companion object {
        const val NO_FLAGS = 0
    }
}
