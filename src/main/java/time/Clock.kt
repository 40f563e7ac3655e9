package time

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

    /** A detail screen sends its screen view, where its screen has one, for the item [id] it opens. */
    operator fun invoke(@Suppress("UNUSED_PARAMETER") id: Long) = trackScreen()

    /** The page last shown for each item id: the shortcut sheet saves each URL it is handed for its shortcut. */
    val savedUrls = mutableMapOf<Long, String>()

    fun saveUrl(id: Long, url: String) {
        savedUrls[id] = url
    }

    /** Keeps the race chosen on the timetable of the event [eventId] ("race_uuid_<eventId>"). */
    fun setRaceUuid(eventId: Long, raceUuid: String?) =
        UnitPreferences.defaultPreferences.edit().putString("race_uuid_$eventId", raceUuid).apply()

    private companion object {
        val SCREEN_VIEWS = mapOf(3 to "program_view", 6 to "shortcuts_view")
    }
}
