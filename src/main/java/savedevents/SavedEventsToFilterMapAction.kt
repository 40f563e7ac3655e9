/*
 * Navigation directions from saved events to the events filter map, carrying an optional filter
 * preset and an event id. getArguments uses putParcelable or putSerializable depending on which
 * interface EventFilterPreset implements, checked at runtime. If it implements neither, the preset
 * is left out of the bundle.
 */
package savedevents

import android.os.Bundle
import android.os.Parcelable
import com.mylaps.eventapp.euroeyescyclassics2021.R
import androidx.navigation.NavDirections
import java.io.Serializable
import nu.veldezo.event_core.data.model.EventFilterPreset

data class SavedEventsToFilterMapAction(
    val filterPreset: EventFilterPreset? = null,
    val eventId: Long = -1L
) : NavDirections {
    private val actionId: Int = R.id.action_saved_events_to_eventsFilterMapFragment

    override fun getArguments(): Bundle {
        val arguments = Bundle()
        if (Parcelable::class.java.isAssignableFrom(EventFilterPreset::class.java)) {
            arguments.putParcelable("filterPreset", this.filterPreset as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(EventFilterPreset::class.java)) {
            arguments.putSerializable("filterPreset", this.filterPreset as Serializable?)
        }
        // The eventId is always written, and -1 is the default when the caller gives none.
        arguments.putLong("eventId", this.eventId)
        return arguments
    }

    override fun getActionId(): Int = actionId

    override fun toString(): String =
        "ActionSavedEventsToEventsFilterMapFragment(filterPreset=$filterPreset, eventId=$eventId)"
}
