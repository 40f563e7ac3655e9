package config

import theme.ThemeColors

/** The event the app's per-event settings belong to: the current one. */
object EventConfig {
    val eventId: Long get() = ThemeColors.currentEventId()
}
