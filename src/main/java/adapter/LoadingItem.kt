package adapter

/** A list row without data of its own, such as a column header or a loading row. */
object LoadingItem
