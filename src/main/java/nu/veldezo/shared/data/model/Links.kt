package nu.veldezo.shared.data.model

/** Links of a page of a paged collection; next is absent on the last page. */
data class Links(
    @JvmField val next: String? = null,
)
