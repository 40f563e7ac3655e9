/*
 * Handles a participant click by passing that participant's directions, together with the
 * fragment's preferences, to the directions helper.
 */
package app.tracking

import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.feature.tracking.TrackingMapFragment
import app.util.UiUtils

/**
 * Passes the participant's directions to [UiUtils.applyDirections]
 */
class ParticipantClickHandler(private val fragment: TrackingMapFragment) : (Participant) -> Unit {
    override fun invoke(participant: Participant) {
        // Scoped to the fragment so that preferences is read from it.
        with(fragment) {
            UiUtils.applyDirections(preferences, participant.directions())
        }
    }
}
