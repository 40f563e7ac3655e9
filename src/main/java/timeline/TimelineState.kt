package timeline

import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.Profile

/** What the timeline shows of the user: the profile, and the participants it follows. */
data class TimelineState(
    val profile: Profile?,
    val participants: List<Participant>,
)
