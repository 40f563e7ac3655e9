package nu.veldezo.event_core.feature.timetable

import android.os.Bundle
import androidx.navigation.NavArgs

/** The timetable's arguments: the race whose program it shows. */
data class TimetableArgs(val selectedRaceId: Long) : NavArgs {
    /** The event whose timetable this is: the current one. */
    @JvmField val eventId: Long = theme.ThemeColors.eventId

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TimetableArgs {
            bundle.classLoader = TimetableArgs::class.java.classLoader
            require(bundle.containsKey("selectedRaceId")) { "Required argument \"selectedRaceId\" is missing and does not have an android:defaultValue" }
            return TimetableArgs(bundle.getLong("selectedRaceId"))
        }
    }
}
