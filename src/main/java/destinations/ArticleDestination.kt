package destinations

/** Where an article opens. */
sealed class ArticleDestination {
    /** The article's own sheet. */
    class Detail(@JvmField val articleId: Long) : ArticleDestination()
}
