package nu.veldezo.shared.data.model

/** One page of a server list, with the pagination that leads to the next page. */
data class PagedCollection<T>(
    val items: List<T> = emptyList(),
    val pagination: Pagination? = null,
) {
    val pageInfo: Pagination? get() = pagination
}
