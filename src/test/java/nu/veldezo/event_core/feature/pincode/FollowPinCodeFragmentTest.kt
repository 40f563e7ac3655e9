/*
 * Tests the follow-by-pin-code screen for participant 9 of event 102 against the stub server. The
 * nav controller starts at screen 1 and has already moved to the pin screen 3, so the tests can
 * check what the back stack looks like after leaving the pin screen. show() registers the view
 * model factory, adds the fragment to the activity directly and waits for the participant's name.
 * Digits are typed by clicking keyboard keys found by tag, and the filled pin circles are counted
 * by the drawable resource they were created from.
 */
package nu.veldezo.event_core.feature.pincode

import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.children
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModelProvider
import androidx.core.os.bundleOf
import app.viewmodel.ApplicationComponent
import com.mylaps.eventapp.euroeyescyclassics2021.R
import nu.veldezo.event_core.data.model.Event
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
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

/**
 * Against the stub server: the follow-by-pin screen on its view model as ViewModelFactory's
 * case 12 builds it, for participant 9, whose pin code is 2580.
 */
@RunWith(RobolectricTestRunner::class)
class FollowPinCodeFragmentTest {

    /**
     * The stub server holds participant 9 and checks the pin code sent to it.
     */
    @get:Rule
    val stub = StubServerRule()

    private val component by lazy { ApplicationComponent(RuntimeEnvironment.getApplication(), stub.server.baseUrl(), StubServerRule.APPLICATION_ID) }
    /**
     * Shared by the view model and the assertions, so a follow written by the screen can be read
     * back from its participant store.
     */
    private val participants by lazy { component.eventRepositoryProvider.get() }
    private val activity by lazy { Robolectric.buildActivity(AppCompatActivity::class.java).setup().get() }

    /** A screen (1) that opened the pin screen (3), and the participant detail sheet (2) behind its global action. */
    private val navController by lazy {
        // Moving to 3 after building the graph leaves 1 underneath, so later tests can see the pin
        // screen disappear from the back stack.
        screenNavController(activity, 3, R.id.action_global_participantDetailBottomSheetFragment to 2).apply { navigate(3) }
    }

    @Before
    fun event() = ThemeColors.setEvent(Event(102))

    private fun show(): FollowPinCodeFragment {
        // Registers the factory and the nav controller for the fragments the activity hosts, so
        // the pin screen's view model reads from participants.
        hostFragments(activity, navController, FollowPinCodeViewModel::class.java) { FollowPinCodeViewModel(participants) }
        return FollowPinCodeFragment().also {
            it.arguments = bundleOf("participantId" to 9L)
            // commitNow adds the fragment at once, so its view exists for the wait below.
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, it).commitNow()
            // The name shows only once participant 9 has loaded, so typing starts on a ready
            // screen.
            awaitMain { it.binding.name.text == "Luca Keller" }
        }
    }

    /** The screen's views, bound the way the screen binds them. */
    private val FollowPinCodeFragment.binding get() = FollowPinCodeBinder.BINDER(requireView())

    /**
     * Resolves from the fragment's own store, so it returns the instance the screen uses.
     */
    private val FollowPinCodeFragment.viewModel get() = ViewModelProvider(this).get(FollowPinCodeViewModel::class.java)

    private fun FollowPinCodeFragment.type(pinCode: String) =
        pinCode.forEach { digit -> binding.keyboard.grid.findViewWithTag<View>("digit$digit").performClick() }

    private fun FollowPinCodeFragment.filledCircles() = binding.indicator.pinCircleContainer.children.count {
        // Counts circles whose drawable was created from pin_input_filled, which is how many
        // digits have been entered.
        shadowOf((it as ImageView).drawable).createdFromResId == R.drawable.pin_input_filled
    }

    @Test
    fun theRightPinCodeFollowsAndOpensTheParticipantInsteadOfThePinScreen() {
        val screen = show()
        // After "25", backspace removes the 5, and "580" then makes the pin 2580.
        screen.type("25")
        assertEquals(2, screen.filledCircles())
        screen.binding.keyboard.backspace.performClick()
        screen.type("580")

        awaitMain { navController.currentDestination?.id == 2 }
        // The detail sheet replaces the pin screen: its entry carries participant 9 and the entry
        // below it is screen 1, not 3.
        assertEquals(9L, navController.currentBackStackEntry?.arguments?.getLong("participantId"))
        assertEquals(1, navController.previousBackStackEntry?.destination?.id)
        // The follow is stored in the participant store as well as being shown.
        assertEquals(true, participants.participantDao.getById(9)?.isFollowed)
    }

    @Test
    fun aWrongPinCodeIsRefusedShakesTheKeyboardAndIsCleared() {
        val screen = show()
        // 2581 has four digits like the right code, but differs in its last one.
        screen.type("2581")

        // Waits for both the result and the cleared pin, since they arrive separately.
        awaitMain { screen.viewModel.resultLiveData.value != null && screen.viewModel.pinCode.value == "" }
        // The refusal comes back as HTTP 403.
        assertEquals(403, screen.viewModel.resultLiveData.value?.error?.code)
        assertEquals(0, screen.filledCircles())
        // Exactly one animation has run on the keyboard root, which is the shake.
        assertEquals(1, shadowOf(screen.binding.keyboard.root).animations.size)
        assertFalse(screen.binding.loadingOverlay.visibility == View.VISIBLE)
        assertEquals(3, navController.currentDestination?.id)
        // A missing row counts as followed here, so the assertion needs the row to exist and be
        // unfollowed.
        assertFalse(participants.participantDao.getById(9)?.isFollowed ?: true)
    }

    @Test
    fun aScannedQrCodeOpensItsParticipant() {
        val screen = show()
        // Sends the result under the key the screen listens to, as a scanner screen would.
        screen.setFragmentResult("request_scanned_qr", bundleOf("extra_participant_id" to 10L))

        // Checked right after the result with no waiting, so the screen handles it and navigates
        // before setFragmentResult returns.
        assertEquals(2, navController.currentDestination?.id)
        assertTrue(navController.currentBackStackEntry?.arguments?.getLong("participantId") == 10L)
    }
}
