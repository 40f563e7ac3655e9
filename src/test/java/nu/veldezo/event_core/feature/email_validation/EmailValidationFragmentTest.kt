/*
 * Hosts EmailValidationFragment with an address argument and checks its resend and confirm
 * buttons. The view model takes no repository, so no stub server is used. A valid address is sent,
 * after which the resend button is disabled, the loader hidden and the shown address cleared. An
 * invalid one changes none of these, and confirm returns to screen 1.
 */
package nu.veldezo.event_core.feature.email_validation

import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import com.mylaps.eventapp.euroeyescyclassics2021.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import repository.awaitMain
import repository.hostFragments
import repository.screenNavController

/** The e-mail validation screen (2), opened from a screen (1), on its view model as ViewModelFactory's case 4 builds it. */
@RunWith(RobolectricTestRunner::class)
class EmailValidationFragmentTest {

    private val activity by lazy { Robolectric.buildActivity(AppCompatActivity::class.java).setup().get() }
    /**
     * Back stack 1 then 2, so leaving the screen shows up as destination 1.
     */
    private val navController by lazy { screenNavController(activity, 2).apply { navigate(2) } }

    /**
     * Registers the view model builder, then adds the fragment synchronously with the address
     * under "email".
     */
    private fun show(email: String): EmailValidationFragment {
        hostFragments(activity, navController, EmailValidationViewModel::class.java) { EmailValidationViewModel() }
        return EmailValidationFragment().also {
            it.arguments = bundleOf("email" to email)
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, it).commitNow()
        }
    }

    /**
     * These helpers use !!, so a missing view fails the test at once.
     */
    private fun EmailValidationFragment.button(id: Int) = requireView().findViewById<Button>(id)!!
    private fun EmailValidationFragment.email() = requireView().findViewById<TextView>(R.id.email)!!.text.toString()
    private fun EmailValidationFragment.loader() = requireView().findViewById<android.view.View>(R.id.loader)!!

    @Test
    fun resendingToAValidAddressSendsItAndLocksTheResendButton() {
        val screen = show("runner@example.com")
        assertEquals("runner@example.com", screen.email())

        screen.button(R.id.resendButton).performClick()
        // Sending is asynchronous; the disabled resend button marks that it has finished.
        awaitMain { !screen.button(R.id.resendButton).isEnabled }
        assertEquals(android.view.View.GONE, screen.loader().visibility)
        // After a send, the address field is empty.
        assertEquals("", screen.email())
    }

    @Test
    fun anInvalidAddressIsRefusedAndLeavesTheScreenUntilItIsConfirmed() {
        val screen = show("runner-at-example")
        screen.button(R.id.resendButton).performClick()
        // Runs whatever the click posted to the main looper before the state is checked.
        ShadowLooper.idleMainLooper()
        assertTrue(screen.button(R.id.resendButton).isEnabled)
        // For a refused address the loader stays visible and the typed text is kept.
        assertTrue(screen.loader().isVisible)
        assertEquals("runner-at-example", screen.email())

        screen.button(R.id.confirmButton).performClick()
        // Confirm leaves the screen even though the address was never accepted.
        assertEquals(1, navController.currentDestination?.id)
    }
}
