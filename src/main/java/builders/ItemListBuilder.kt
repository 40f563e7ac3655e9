package builders

/** Collects items in order for a list built with [support.Lists.build]. */
class ItemListBuilder<T> {

    @JvmField
    val items = ArrayList<T>()

    fun add(item: T) {
        items.add(item)
    }

    fun addAll(more: Collection<T>) {
        items.addAll(more)
    }
}
