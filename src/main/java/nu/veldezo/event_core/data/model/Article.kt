package nu.veldezo.event_core.data.model

import java.time.ZonedDateTime

data class Article(
    @JvmField val id: Long,
    val type: ArticleType = ArticleType.GENERAL,
    val date: ZonedDateTime? = null,
    val title: String = "",
    val subtitle: String? = null,
    val imageUrl: String? = null,
    val body: String = "",
    val buttonText: String? = null,
    /** Where the article's button leads (ActionClickListener2 1, ActionClickListener 2). */
    @JvmField val url: String? = null,
    val sponsored: Boolean = false,
) {
    /** The button's URL, which the button's click opens: [url]. */
    val buttonUrl: String? get() = url
}
