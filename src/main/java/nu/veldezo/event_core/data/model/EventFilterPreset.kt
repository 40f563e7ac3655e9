package nu.veldezo.event_core.data.model

import eventfilter.EventFilter
import java.io.Serializable

/** The filter that the events map opens with, passed as a navigation argument. */
data class EventFilterPreset(
    val filter: EventFilter? = null,
) : Serializable
