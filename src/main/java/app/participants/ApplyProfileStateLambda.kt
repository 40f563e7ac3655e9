/*
 * Callback that shows the participant's profile state on an EventProfileStateButton, then sets the
 * button's loading state to false.
 */
package app.participants

import nu.veldezo.event_core.components.EventProfileStateButton
import nu.veldezo.event_core.data.model.Participant

class ApplyProfileStateLambda(
    private val participant: Participant
) : Function1<EventProfileStateButton, Unit> {
    override fun invoke(it: EventProfileStateButton) {
        it.setProfileState(participant)
        it.setLoading(false)
    }
}
