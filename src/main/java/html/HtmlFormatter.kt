package html

import androidx.core.text.HtmlCompat

/** Turns an article's HTML body into styled text with its links kept as spans. */
object HtmlFormatter {
    fun format(html: String): CharSequence = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)
}
