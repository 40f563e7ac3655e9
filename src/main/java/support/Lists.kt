package support

import builders.ItemListBuilder

/** Read-only lists for the Java observers. */
object Lists {

    /** The items added to [builder], as a new list. */
    @JvmStatic
    fun <T> build(builder: ItemListBuilder<T>): List<T> = builder.items.toList()

    /** A list holding only [item]. */
    @JvmStatic
    fun <T> singleton(item: T): List<T> = listOf(item)
}
