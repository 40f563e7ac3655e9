/*
 * Shows the share-result screen for participant 2 in a bare activity. It checks that the race
 * route map gets a marker for each timing loop and that sharing becomes possible. The factory
 * builds either the host's main view model or the share-result view model, both from one lazily
 * created component bound to the stub server.
 */
package nu.veldezo.event_core.feature.share_result

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.viewmodel.ApplicationComponent
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.feature.main.MainViewModel
import nu.veldezo.event_core.feature.main.mainViewModel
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

/** The share-result screen on its view model as ViewModelFactory's case 45 builds it. */
@RunWith(RobolectricTestRunner::class)
class ShareResultFragmentTest {

    @get:Rule
    val stub = StubServerRule()

    private val component by lazy { ApplicationComponent(RuntimeEnvironment.getApplication(), stub.server.baseUrl(), StubServerRule.APPLICATION_ID) }

    private val factory = object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>) = with(component) {
            // Only MainViewModel is special-cased; every other class gets a share-result view
            // model wired to the component's profile, event and race repositories.
            if (modelClass == MainViewModel::class.java) {
                mainViewModel()
            } else {
                ShareResultViewModel(profileRepositoryProvider.get(), eventRepositoryProvider.get(), raceRepositoryProvider.get())
            }
        } as T
    }

    @Test
    fun theResultCardShowsOverTheRaceRouteWithItsTimingLoopsMarked() {
        ThemeColors.setEvent(Event(101))
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Participant 2 is passed under the "participantId" argument key before the fragment is
        // shown.
        val screen = ShareResultFragment().apply { arguments = Bundle().apply { putLong("participantId", 2) } }
        activity.showScreen(screen, factory, ShareResultViewModel::class.java, screenNavController(activity, 1))

        // Both conditions are needed: the markers come with the race load, so asserting before the
        // race loader hides could read an empty map.
        awaitMain { screen.binding.raceLoader.visibility == View.GONE && screen.binding.participantImage.drawable != null }
        // Titles follow the timing loops in route order and end at the finish.
        assertEquals(listOf("Bergedorf", "Geesthacht", "Harburg", "Finish"), screen.mapHolder!!.markers.map { it.title })
        // Sharing is enabled once the result and image have loaded.
        assertEquals(true, screen.binding.shareButton.isEnabled)
    }
}
