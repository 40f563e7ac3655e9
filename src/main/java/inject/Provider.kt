package inject

/** Hands out an instance of [T] each time it is asked (the shape of javax.inject.Provider). */
fun interface Provider<T> {
    fun get(): T
}
