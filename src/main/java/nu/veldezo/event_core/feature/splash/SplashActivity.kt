package nu.veldezo.event_core.feature.splash

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.activity.m_2
import androidx.activity.viewModels
import androidx.lifecycle.liveData
import analytics.AnalyticsEvent
import analytics.AnalyticsParams
import com.mylaps.eventapp.euroeyescyclassics2021.R
import k4.o1_2
import kotlin.LazyThreadSafetyMode
import main.BaseActivity
import analytics.Analytics
import qd.ActivitySplashBinding

@SuppressLint("CustomSplashScreen")
class SplashActivity : BaseActivity() {

    /**
     * No locking: the binding is only touched from onCreate on the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        // Inflated without a parent, so the root is the layout's own view; the cast below requires
        // it to be a FrameLayout.
        val view = layoutInflater.inflate(R.layout.activity_splash, null, false)
        // The layout must contain the progress indicator
        if ((m_2.d(view, R.id.progress) as ProgressBar?) == null) {
            val resourceName = view.resources.getResourceName(R.id.progress)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        ActivitySplashBinding(view as FrameLayout)
    }

    val viewModel: SplashViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            i0.b_2(this)
        } else {
            i0.c_2(this)
        }).a()

        setContentView(binding.root)

        // Sent on every onCreate, including recreation after a configuration change.
        viewModel.analytics.sender.send(AnalyticsEvent("app_open", AnalyticsParams.None))

        val appName = getString(R.string.app_name)
        val sender = viewModel.analytics.sender
        if (listOf(Analytics.Provider.FIREBASE).contains(Analytics.Provider.FIREBASE)) {
            val measurement = sender.firebaseAnalytics.a
            // Passes the app_name string resource under the key "app_name".
            measurement.b(o1_2(measurement, null, "app_name", appName, false))
        }

        // The liveData block runs when observed, so the suspend lookup is tied to this activity's
        // lifecycle.
        liveData { emit(viewModel.startupStateFrom(intent)) }.observe(this) { startupState ->

        }
    }


    companion object {
        const val NO_FLAGS = 0
    }
}
