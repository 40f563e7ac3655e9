/*
 * Fetches races for the event id from ThemeColors, with true as the second argument, and does not
 * use the returned data.
 */
package app.tracking

import app.extensions.dataOrNull
import theme.ThemeColors
import nu.veldezo.event_core.feature.tracking.TrackingViewModel

/**
 * Retrieves [Race]s from the [RaceRepository]
 */
suspend fun retrieveRacesJob(viewModel: TrackingViewModel) {
    viewModel.raceRepository.getRaces(ThemeColors.eventId(), true).dataOrNull()
}
