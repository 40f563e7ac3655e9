package theme

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import nu.veldezo.event_core.data.model.Event

/** The event the app shows now, which the event-scoped API calls default to. */
object ThemeColors {

    private val mutableSelectedEvent = MutableLiveData<Event?>()
    val selectedEvent: LiveData<Event?> = mutableSelectedEvent

    @Volatile
    private var eventId: Long = 0

    fun setEvent(event: Event?) {
        eventId = event?.id ?: 0
        mutableSelectedEvent.postValue(event)
    }

    fun currentEventId(): Long = eventId
}
