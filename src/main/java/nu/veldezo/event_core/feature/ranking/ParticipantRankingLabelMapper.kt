package nu.veldezo.event_core.feature.ranking

import androidx.arch.core.util.Function
import nu.veldezo.event_core.data.model.Participant

/** The linked participant's position in the ranking ("#3"), or null without a participant or position. */
class ParticipantRankingLabelMapper : Function<Participant?, String?> {

    override fun apply(input: Participant?): String? = input?.rank?.let { "#$it" }
}
