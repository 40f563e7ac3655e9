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
    val buttonUrl: String? = null,
    @JvmField val url: String? = null,
    val sponsored: Boolean = false,
)
