/*
 * Lays a full-window overlay with a centred spinner over a DialogFragment's window and takes it
 * away again. The overlay is found by its tag, so a second show adds nothing, and the dialog can't
 * be cancelled while the overlay is up. Both calls return at once when the fragment has no dialog
 * window.
 */
package nu.veldezo.event_core.feature.selfie_action

import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.fragment.app.DialogFragment
import theme.ThemeColors

private const val BLOCKING_PROGRESS_TAG = "blocking_progress"

/** Covers the dialog with a spinner that takes every touch, and keeps it open, until [dismissBlockingProgress]. */
fun DialogFragment.showBlockingProgress() {
    val content = dialog?.window?.decorView as? ViewGroup ?: return
    if (content.findViewWithTag<FrameLayout>(BLOCKING_PROGRESS_TAG) != null) return
    // Turned off so that back presses and outside taps can't dismiss the dialog from under the
    // spinner.
    isCancelable = false
    content.addView(FrameLayout(content.context).apply {
        tag = BLOCKING_PROGRESS_TAG
        // Because the overlay is clickable, it consumes touches, and the views beneath it get
        // none.
        isClickable = true
        setBackgroundColor(0x66000000)
        addView(ProgressBar(context).apply { indeterminateTintList = ThemeColors.progressTint() },
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
}

fun DialogFragment.dismissBlockingProgress() {
    val content = dialog?.window?.decorView as? ViewGroup ?: return
    content.findViewWithTag<FrameLayout>(BLOCKING_PROGRESS_TAG)?.let { content.removeView(it) }
    // Cancelling is allowed again even when no overlay was found to remove.
    isCancelable = true
}
