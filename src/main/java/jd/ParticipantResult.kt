package jd

import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.Race

/** A participant's result in a race, as the ranking list shows the linked participant. */
data class ParticipantResult(@JvmField val participant: Participant, @JvmField val race: Race?)
