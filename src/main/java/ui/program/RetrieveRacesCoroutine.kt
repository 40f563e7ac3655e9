package ui.program

import app.extensions.dataOrNull
import nu.veldezo.event_core.feature.program.ProgramViewModel
import theme.ThemeColors

/**
 * Requests the races for the event id supplied by ThemeColors.
 */
internal suspend fun ProgramViewModel.retrieveRaces() {
    val response =
        raceRepository.getRaces(ThemeColors.eventId(), true)

    response.dataOrNull()
}
