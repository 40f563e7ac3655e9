package loader

/**
 * The FAQ sheet's load step. Nothing in the app names where the FAQ article comes from (no
 * argument, endpoint or repository for it), so there is nothing to fetch: the sheet keeps its
 * loader showing, as its screen has no view for content.
 */
object FaqArticleLoader {
    suspend fun load() = Unit
}
