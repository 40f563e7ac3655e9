package app.sequence

/**
 * Reads elements by position from 0 up to l(), exclusive; each next() advances one.
 */
fun <T> r.h_2<T>.asIterator(): Iterator<T> = object : Iterator<T> {
    var index = 0

    override fun hasNext(): Boolean = index < l()

    override fun next(): T = m(index++)
}
