package jd

/** A list answer whose items may be missing. */
data class ListResult<T>(
    @JvmField val items: List<T>? = null,
)
