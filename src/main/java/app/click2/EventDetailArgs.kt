package app.click2

import android.os.Bundle
import androidx.navigation.NavArgs

/** The event detail sheet's argument: the event, under the key "id" that ActionEventDetailSheet writes. */
data class EventDetailArgs(
    @JvmField val eventId: Long
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EventDetailArgs {
            bundle.setClassLoader(EventDetailArgs::class.java.classLoader)
            return EventDetailArgs(bundle.getLong("id"))
        }
    }
}
