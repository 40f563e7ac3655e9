package observers

import androidx.lifecycle.Observer
import jd.ParticipantProgress
import nu.veldezo.event_core.feature.participant_detail.after.ParticipantDetailAfterFragment

/** The final stats of the "after race" part of the detail sheet, from the view model's refreshed participant. */
class LiveRankingsObserver(private val fragment: ParticipantDetailAfterFragment) : Observer<ParticipantProgress?> {
    override fun onChanged(progress: ParticipantProgress?) {
        // A null value keeps the stats already shown.
        if (progress == null) return
        fragment.binding.primaryStat.text = progress.primaryText(fragment.requireContext())
        fragment.binding.secondaryStat.text = progress.secondaryText()
        fragment.binding.tertiaryStat.text = progress.tertiaryText()
    }
}
