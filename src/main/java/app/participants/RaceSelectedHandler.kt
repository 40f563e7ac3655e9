/*
 * Stores the id of a picked race in the view model's raceIdFlow, so whatever observes that flow
 * gets the new id.
 */
package app.participants

import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.feature.participants.FindParticipantsFragment

class RaceSelectedHandler(
    private val fragment: FindParticipantsFragment,
) : (Race) -> Unit {
    override fun invoke(race: Race) {
        fragment.viewModel.apply {
            raceIdFlow.value = race.id
        }
    }
}
