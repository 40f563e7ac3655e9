package rankingsearch

/** The results of a ranking search: the found participants, whether ranks show, and whether a next page can be loaded. */
interface RankingResultsAdapter {
    fun setItems(items: List<*>, showRanks: Boolean, hasMore: Boolean)
}
