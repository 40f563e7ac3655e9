/*
 * Navigation directions to the global events-filter-map action, carrying an optional filter preset
 * and an event id whose default of -1 is stored unchanged when no id is given.
 */
package navigation.actions

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import nu.veldezo.event_core.data.model.EventFilterPreset

data class ActionEventsFilterMap(
    val filterPreset: EventFilterPreset? = null,
    val eventId: Long = -1L
) : NavDirections {
    override fun getActionId(): Int =
        com.mylaps.eventapp.euroeyescyclassics2021.R.id.action_global_eventsFilterMapFragment

    override fun getArguments(): Bundle = Bundle().also { bundle ->
        if (Parcelable::class.java.isAssignableFrom(EventFilterPreset::class.java)) {
            bundle.putParcelable("filterPreset", this.filterPreset as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(EventFilterPreset::class.java)) {
            bundle.putSerializable("filterPreset", this.filterPreset as java.io.Serializable?)
        }
        bundle.putLong("eventId", this.eventId)
    }

    override fun toString(): String =
        "ActionGlobalEventsFilterMapFragment(filterPreset=$filterPreset, eventId=$eventId)"
}
