/*
 * Shows the timeline screen for event 101 against the stub server and waits for its updates. It
 * then triggers a refresh through the view model and waits until loading was seen and the spinner
 * on the binding's root is off. The factory builds either the main view model or the timeline view
 * model from one component.
 */
package nu.veldezo.event_core.feature.timeline

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.extensions.postTrue
import app.ui2.CallbackProvider
import app.viewmodel.ApplicationComponent
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.feature.main.MainViewModel
import nu.veldezo.event_core.feature.main.mainViewModel
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import repository.StubServerRule
import repository.awaitMain
import repository.screenNavController
import repository.showScreen
import preferences.UnitPreferences
import theme.ThemeColors

/** The timeline screen loads its updates, and a refresh reloads them and stops the spinner. */
@RunWith(RobolectricTestRunner::class)
class TimelineFragmentTest {

    @get:Rule
    val stub = StubServerRule()

    @Test
    fun theUpdatesShowAndARefreshReloadsThemAndStopsTheSpinner() {
        ThemeColors.setEvent(Event(101))
        val component = ApplicationComponent(RuntimeEnvironment.getApplication(), stub.server.baseUrl(), 1)
        val factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = with(component) {
                // Any class other than MainViewModel gets a timeline view model wired to the
                // component's repositories.
                if (modelClass == MainViewModel::class.java) mainViewModel() as T else TimelineViewModel(
                    sessionStoreProvider.get(), eventRepository2Provider.get(), timelineRepositoryProvider.get(),
                    eventRepositoryProvider.get(), userRepositoryProvider.get(), profileRepositoryProvider.get(),
                    CallbackProvider(apiServiceProvider.get(), 3),
                ) as T
            }
        }
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = TimelineFragment().apply { arguments = bundleOf("event_id" to 101L) }
        // The event counts as opened once the screen is created (its feature discovery seen): the image overlay
        // of a first open needs the MainActivity host, which this test does not give.
        activity.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentCreated(manager: FragmentManager, created: Fragment, savedInstanceState: Bundle?) {
                // Replaces the opened events with 101 alone; apply writes the flag asynchronously
                // but updates the in-memory preferences at once.
                UnitPreferences.openedEventIds = listOf(101L)
                UnitPreferences.defaultPreferences.edit().putBoolean("feature_discovery_shown", true).apply()
            }
        }, false)
        activity.showScreen(fragment, factory, TimelineViewModel::class.java, screenNavController(activity, 1))
        // A function, so each call reads the adapter's current count; it gives zero while no
        // adapter is set.
        val updates = { fragment.binding.recycler.adapter?.itemCount ?: 0 }
        awaitMain { updates() > 0 }

        var reloading = false
        // Records only that loading ever turned true, since a final false alone would not show a
        // reload happened.
        fragment.timelineViewModel.loadingState.observeForever { if (it) reloading = true }
        // The wait that follows advances the main looper 100 ms per check, so the half-second
        // delay elapses without real sleeping.
        fragment.timelineViewModel.refresh.postTrue()
        // The refresh waits half a second before it polls the participants.
        awaitMain { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); reloading && !fragment.binding.root.isRefreshing }
        // The list still holds updates after the reload.
        assertTrue(updates() > 0)
    }
}
