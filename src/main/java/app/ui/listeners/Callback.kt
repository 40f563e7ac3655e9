package app.ui.listeners

/**
 * A single action taking no arguments and returning nothing.
 */
interface Callback {
    /** Clears a list row: the same as [run]. */
    fun clear() = run()

    fun run()

    /** Clears a list row before it is bound again or recycled: the same as [run]. */
    fun onUnbind() = run()
}
