package listeners

/** What a click that FragmentClickListener has no own branch for is handed to. */
interface ClickHandler {
    fun handleClick()
}
