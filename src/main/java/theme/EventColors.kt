package theme

import android.content.res.ColorStateList
import nu.veldezo.event_core.data.model.Event
import preferences.UnitPreferences

/** The colours of the event the app shows; they come with the event (ThemeColors). */
object EventColors {

    /** Whether the event [id] has not been opened on this device before. */
    fun isFirstLaunchForEvent(id: Long): Boolean = id !in UnitPreferences.openedEventIds

    /** Shows [event]'s colours from now on. */
    fun updateEventColors(event: Event) = ThemeColors.setEvent(event)

    /** Shows the colours of the event that is selected now again, where [refresh]. */
    fun updateEventColors(refresh: Boolean) {
        if (refresh) ThemeColors.setEvent(ThemeColors.selectedEvent.value)
    }

    /** The event's primary colour, as a tint. */
    fun tintList(): ColorStateList = ThemeColors.primary

    fun primaryTintList(): ColorStateList = tintList()
}

/** The event's highlight colour for buttons drawn over the header. */
object EventTheme {
    val colorHighlight: ColorStateList get() = ThemeColors.accentTint()
}
