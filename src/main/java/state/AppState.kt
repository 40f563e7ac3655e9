package state

import androidx.lifecycle.LiveData
import nu.veldezo.event_core.data.model.Event
import theme.ThemeColors

/** What the app as a whole shows: [updates] gives the selected event each time it changes. */
object AppState {

    val updates: LiveData<Event?> get() = ThemeColors.selectedEvent
}
