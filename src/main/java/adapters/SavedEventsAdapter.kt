package adapters

/** What an event list's adapter does for the list observers: show a page of events and whether more follow. */
interface SavedEventsAdapter {
    fun setEvents(events: List<*>, hasMore: Boolean)
}
