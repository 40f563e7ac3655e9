package eventsearch

/** The event search results list: the found events, and whether a next page can be loaded. */
fun interface EventSearchAdapter {
    fun setItems(items: List<*>, hasMore: Boolean)
}
