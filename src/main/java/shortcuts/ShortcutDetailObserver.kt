/*
 * Fills the shortcut bottom sheet each time its LiveData emits. A null value leaves the sheet as
 * it was.
 */
package shortcuts

import android.text.method.LinkMovementMethod
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import nu.veldezo.event_core.data.model.Shortcut
import nu.veldezo.event_core.feature.shortcut.ShortcutDetailBottomSheetFragment

/** Fills the shortcut sheet: its text with working links, the action button where it leads somewhere. */
class ShortcutDetailObserver(private val fragment: ShortcutDetailBottomSheetFragment) : Observer<Shortcut?> {
    override fun onChanged(value: Shortcut?) {
        value ?: return
        // Null text becomes an empty string before the HTML is parsed.
        fragment.views.text.text = HtmlCompat.fromHtml(value.text.orEmpty(), HtmlCompat.FROM_HTML_MODE_LEGACY)
        // Without this movement method, links in the parsed text would not respond to taps.
        fragment.views.text.movementMethod = LinkMovementMethod.getInstance()
        fragment.views.actionButton.text = value.title
        // The button is hidden when the url is null, empty or only whitespace.
        fragment.views.actionButton.isVisible = !value.url.isNullOrBlank()
    }
}
