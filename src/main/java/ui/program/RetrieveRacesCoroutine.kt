package ui.program

import app.extensions.dataOrNull
import nu.veldezo.event_core.feature.program.ProgramViewModel
import theme.ThemeColors
import kotlinx.coroutines.CoroutineScope

/**
 * Requests the races for the event id supplied by ThemeColors.
 */
internal suspend fun ProgramViewModel.retrieveRaces() {
    val response =
        raceRepository.getRaces(ThemeColors.eventId(), true)

    response.dataOrNull()
}

/** The program's load of the event's races, launched by its view model ([retrieveRaces]). */
class RetrieveRacesCoroutine(private val viewModel: ProgramViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.retrieveRaces()
    }
}

/** The program view model's repository under the name [retrieveRaces] uses. */
internal val ProgramViewModel.raceRepository get() = raceRepositoryForLoad
