package app.tracking

import app.network.api.RaceApi
import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.data.model.RaceState
import theme.ThemeColors

/** The notifier of errors that have no screen of their own, as the tracking jobs name it. */
typealias ErrorNotifier = errors.ErrorNotifier

/** The date formatting, as the tracking jobs name it. */
typealias DateFormatter = dates.DateFormatter

/** The current event's race, or null where it can't be loaded. */
internal suspend fun RaceApi.getRace(id: Long): Race? =
    runCatching { getRace(id, ThemeColors.currentEventId()) }.getOrNull()

/** The state of a participant's race, or null where the participant comes without one. */
internal val Race?.raceState: RaceState? get() = this?.state
