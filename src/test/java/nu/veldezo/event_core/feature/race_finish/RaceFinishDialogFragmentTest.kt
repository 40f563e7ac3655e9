/*
 * Tests the race finish dialog for event 101: the finish time it shows, the analytics event it
 * logs, the share intent it starts and where its analyze button navigates. The dialog is shown
 * over a nav controller that is already at the dialog's destination, with its view model supplied
 * through hostFragments. The second test uses the view model alone and sets mutableRaceId.
 */
package nu.veldezo.event_core.feature.race_finish

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import app.article.TabNavigator
import app.viewmodel.ApplicationComponent
import com.google.firebase.analytics.FirebaseAnalytics
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.databinding.FragmentRaceFinishDialogBinding
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import repository.StubServerRule
import repository.awaitMain
import repository.hostFragments
import repository.screenNavController
import theme.ThemeColors

/** Against the stub server: the race finish dialog on its view model as ViewModelFactory's case 28 builds it. */
@RunWith(RobolectricTestRunner::class)
class RaceFinishDialogFragmentTest {

    @get:Rule
    val stub = StubServerRule()

    private val component by lazy { ApplicationComponent(RuntimeEnvironment.getApplication(), stub.server.baseUrl(), StubServerRule.APPLICATION_ID) }
    private val activity by lazy { Robolectric.buildActivity(AppCompatActivity::class.java).setup().get() }

    /**
     * Each call builds a new view model, both for hostFragments and for the test that runs without
     * a dialog.
     */
    private fun viewModel() = RaceFinishViewModel(component.eventRepositoryProvider.get(), TabNavigator(component.apiServiceProvider.get(), 5))

    /** The participant detail (1) that opened the dialog (2). */
    private val navController by lazy { screenNavController(activity, 2).apply { navigate(2) } }

    @Before
    fun event() = ThemeColors.setEvent(Event(101))

    @Test
    fun showsAndSharesTheFinisherSRaceTimeAndAnalyzeGoesBack() {
        hostFragments(activity, navController, RaceFinishViewModel::class.java, ::viewModel)
        val firebase = FirebaseAnalytics.getInstance(activity)
        // Only the events logged after this count are compared, so anything logged earlier does
        // not affect the check.
        val logged = firebase.loggedEvents.size
        val dialog = RaceFinishDialogFragment().apply { arguments = bundleOf("participantId" to 2L) }
        dialog.showNow(activity.supportFragmentManager, null)
        // The binding is made from the dialog's view so that the test can read its widgets.
        val binding = FragmentRaceFinishDialogBinding.bind(dialog.requireView())

        // Participant 2 has finished. The text is polled until the formatted time appears.
        awaitMain { binding.finishTime.text == "3:08:55" }
        assertEquals(listOf("race_finish_view"), firebase.loggedEvents.drop(logged).map { it.name })

        binding.shareButton.performClick()
        // Sharing starts a chooser that wraps a plain-text intent whose text is exactly the finish
        // time.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("text/plain", share.type)
        assertEquals("3:08:55", share.getCharSequenceExtra(Intent.EXTRA_TEXT).toString())

        binding.analyzeButton.performClick()
        // Analyze pops the dialog's destination, 2, leaving destination 1 current.
        assertEquals(1, navController.currentDestination?.id)
    }

    @Test
    fun aParticipantStillRacingHasNoFinishTime() {
        val model = viewModel()
        val finishTimes = mutableListOf<String?>()
        model.finishTime.observeForever { finishTimes += it }
        // For race id 1 the participant has not finished, so the first and only finishTime
        // emission is null.
        model.mutableRaceId.value = 1
        awaitMain { finishTimes.isNotEmpty() }
        assertEquals(listOf<String?>(null), finishTimes)
    }
}
