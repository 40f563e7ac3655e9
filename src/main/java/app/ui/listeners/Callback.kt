package app.ui.listeners

/**
 * A single action taking no arguments and returning nothing.
 */
interface Callback {
    fun run()
}
