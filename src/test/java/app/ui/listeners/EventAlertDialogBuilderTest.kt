/*
 * Checks that EventAlertDialogBuilder shows only the parts that have been set, and that the
 * divider between the negative and positive buttons appears once a negative button is added. It
 * also checks that each button runs its listener and then dismisses the dialog. The builder's
 * binding is cast to EventAlertDialogBinding so that view visibility can be read directly.
 */
package app.ui.listeners

import android.content.DialogInterface
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import com.mylaps.eventapp.euroeyescyclassics2021.R
import databinding.EventAlertDialogBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EventAlertDialogBuilderTest {

    @Test
    fun buttonsShowWhenSetAndRunTheirListenerBeforeDismissing() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val clicks = mutableListOf<Int>()
        // Each setter returns the builder, so the calls chain.
        val builder = EventAlertDialogBuilder(activity, 0)
            .setTitle(R.string.app_name)
            .setPositiveButton(R.string.app_name) { _, which -> clicks += which }
            .setFirstButton(R.string.app_name) { clicks += 1 }
        val binding = builder.binding as EventAlertDialogBinding

        // Setting a title shows both the title and its container. No message was set, so the
        // message view stays hidden.
        assertTrue(binding.titleTextView.isVisible && binding.titleMessageContainer.isVisible)
        assertFalse(binding.messageTextView.isVisible || binding.negativeButton.isVisible)
        // With only a positive button, there is no divider.
        assertFalse(binding.negativePositiveDividerView.isVisible)
        assertFalse(binding.messageSpace.isVisible)
        builder.setNegativeButton(R.string.app_name)
        // A button added after the other setters still updates the same binding.
        assertTrue(binding.negativePositiveDividerView.isVisible)

        val dialog = builder.show()
        // The positive listener receives BUTTON_POSITIVE as [which].
        binding.positiveButton.performClick()
        assertEquals(listOf(DialogInterface.BUTTON_POSITIVE), clicks)
        // The dialog is dismissed once the listener has run.
        assertFalse(dialog.isShowing)

        // A new builder has its own binding. Its first-button listener takes no arguments and
        // records 1.
        val second = EventAlertDialogBuilder(activity, 0).setFirstButton(R.string.app_name) { clicks += 1 }
        val secondDialog = second.show()
        (second.binding as EventAlertDialogBinding).firstButton.performClick()
        // The earlier click stays in the list, and the first button appends 1 after it.
        assertEquals(listOf(DialogInterface.BUTTON_POSITIVE, 1), clicks)
        assertFalse(secondDialog.isShowing)
    }
}
