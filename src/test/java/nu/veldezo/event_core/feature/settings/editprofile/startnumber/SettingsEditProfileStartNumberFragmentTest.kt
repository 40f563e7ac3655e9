/*
 * Drives the start-number settings screen in Robolectric against the stub server: it types a start
 * number, clicks connect, then checks both the screen and the stored profile. The component and
 * the profile repository are lazy, so they are built inside the test, after the rule has started
 * the server. The factory gives that same repository to the screen's view model, and the last
 * assertion reads it back.
 */
package nu.veldezo.event_core.feature.settings.editprofile.startnumber

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.participants.AnalyticsClickTracker
import app.viewmodel.ApplicationComponent
import kotlinx.coroutines.runBlocking
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.feature.main.MainViewModel
import nu.veldezo.event_core.feature.main.mainViewModel
import nu.veldezo.event_core.feature.profile.start_number.ProfileStartNumberViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import repository.StubServerRule
import repository.awaitMain
import repository.screenNavController
import repository.showScreen
import theme.ThemeColors

/** The settings' start number screen connects a typed start number, with the view model as ViewModelFactory's case 24 builds it. */
@RunWith(RobolectricTestRunner::class)
class SettingsEditProfileStartNumberFragmentTest {

    @get:Rule
    val stub = StubServerRule()

    /**
     * Bound to the stub server's base URL, so it can only be created once the rule is active; the
     * lazy delegate defers it to first use.
     */
    private val component by lazy { ApplicationComponent(RuntimeEnvironment.getApplication(), stub.server.baseUrl(), StubServerRule.APPLICATION_ID) }
    /**
     * One repository instance is used twice: the view model writes through it and the final
     * assertion reads through it.
     */
    private val profiles by lazy { component.profileRepositoryProvider.get() }

    /**
     * Serves the host's main view model and, for any other requested class, the start number view
     * model; the unchecked cast relies on callers asking only for those two.
     */
    private val factory = object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>) = when (modelClass) {
            MainViewModel::class.java -> component.mainViewModel()
            else -> ProfileStartNumberViewModel(profiles, AnalyticsClickTracker(component.apiServiceProvider.get(), 1))
        } as T
    }

    /**
     * ThemeColors is used as an object, so the event set in a test would otherwise stay set for
     * the next one.
     */
    @After
    fun clear() = ThemeColors.setEvent(null)

    @Test
    fun aTypedStartNumberIsConnectedAndShownAsConnected() {
        // Event 102 is set before the screen is created, so every step below runs with it as the
        // current event.
        ThemeColors.setEvent(Event(102))
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val screen = activity.showScreen(SettingsEditProfileStartNumberFragment(), factory, ProfileStartNumberViewModel::class.java, screenNavController(activity, 1))
        val binding = screen.binding
        binding.startNumberLayout.startNumberInput.setText("2")
        // With "2" typed the button is already enabled before any click.
        assertEquals(true, binding.connectButton.isEnabled)
        binding.connectButton.performClick()

        // The connect request completes asynchronously, so the test waits for both the success
        // title and the hidden loader before reading the rest.
        awaitMain { binding.title.text == "Start number connected" && binding.loader.visibility == View.GONE }
        assertEquals(View.VISIBLE, binding.startNumberLayout.statusIcon.visibility)
        assertEquals("Connected to Night 10 km 10 km", binding.startNumberLayout.description.text.toString())
        // Typed number 2 resolves to participant id 10 in the fetched profile, so the connection
        // is stored and not only displayed.
        assertEquals(10L, runBlocking { profiles.fetchProfile() }.data!!.data.participant!!.id)
    }
}
