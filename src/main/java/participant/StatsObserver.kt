package participant

import androidx.lifecycle.Observer
import jd.ParticipantProgress
import nu.veldezo.event_core.feature.participant_detail.during.ParticipantDetailDuringFragment

class StatsObserver(
    private val fragment: ParticipantDetailDuringFragment
) : Observer<ParticipantProgress?> {
    override fun onChanged(it: ParticipantProgress?) {
        // Null progress keeps the last shown stats. Only the primary text uses the context.
        if (it == null) return
        fragment.binding.primaryStat.text = it.primaryText(fragment.requireContext())
        fragment.binding.secondaryStat.text = it.secondaryText()
        fragment.binding.tertiaryStat.text = it.tertiaryText()
    }
}
