package nu.veldezo.shared.data.model

/**
 * Where a paged collection stands: how many items there are in all, and the link to the next page.
 */
data class Pagination(
    val total: Int = 0,
    val totalResults: Int = 0,
    @JvmField val links: Links? = null,
) {
    fun hasNext(): Boolean = links?.next != null

    /** The URL of the next page, or null on the last page. */
    fun next(): String? = links?.next
}
