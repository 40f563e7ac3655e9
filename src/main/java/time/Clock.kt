package time

import analytics.AnalyticsEvent
import analytics.AnalyticsParams
import analytics.ApiService
import analytics.ScreenTracker
import preferences.UnitPreferences

/** The analytics of the view models built with it; [kind] names the screen (the factory's numbering). */
class Clock(sender: ApiService, kind: Int) : ScreenTracker(sender, SCREEN_VIEWS[kind]) {

    fun start() = trackScreen()

    /** The profile QR sheet sends its screen view, where its screen has one, each time it is shown. */
    fun refresh() = trackScreen()

    /** How the screen built with this clock loads its events; the events list sets it. */
    var eventsLoader: () -> Unit = {}

    fun getFilteredSortedEvents() = eventsLoader()

    /** The address that the shortcut [id] goes to, as its sheet reports it (app.observers.SwitchObserver 5): sent as a shortcut-url event. */
    fun saveUrl(id: Long, url: String) = sender.track(AnalyticsEvent("shortcut_url", AnalyticsParams.ShortcutUrl(id, url)))

    /** A detail screen sends its screen view, where its screen has one, for the item [id] it opens. */
    operator fun invoke(@Suppress("UNUSED_PARAMETER") id: Long) = trackScreen()

    /** Keeps the race chosen on the timetable of the event [eventId] ("race_uuid_<eventId>"). */
    fun setRaceUuid(eventId: Long, raceUuid: String?) =
        UnitPreferences.defaultPreferences.edit().putString("race_uuid_$eventId", raceUuid).apply()

    private companion object {
        val SCREEN_VIEWS = mapOf(3 to "program_view", 6 to "shortcuts_view")
    }
}
