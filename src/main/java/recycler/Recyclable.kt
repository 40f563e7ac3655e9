package recycler

/** A list row that lets go of what it shows once its view is recycled. */
interface Recyclable {
    fun onRecycled()
}
