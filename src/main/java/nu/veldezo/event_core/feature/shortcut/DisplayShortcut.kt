package nu.veldezo.event_core.feature.shortcut

import androidx.arch.core.util.Function
import nu.veldezo.event_core.data.model.Shortcut

/** A shortcut as its detail sheet shows it: title, text, and the action a link leads to. */
class DisplayShortcut(val title: String, val text: String?, val url: String?) {
    val hasAction: Boolean get() = !url.isNullOrBlank()
}

/** The shortcut for display; none until the shortcut is loaded. */
class ShortcutMapper : Function<Shortcut?, DisplayShortcut?> {
    override fun apply(input: Shortcut?): DisplayShortcut? =
        input?.let { DisplayShortcut(it.title, it.text, it.url) }
}
