package nu.veldezo.event_core.components

/** A switch row's settings; the switch listeners (CheckChangeListener, SwitchCheckListener) read its default style. */
object SwitchItem {
    /** No default style attribute: the theme's switch style applies. */
    const val DEFAULT_STYLE = 0
}
