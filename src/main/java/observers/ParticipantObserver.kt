package observers

import androidx.lifecycle.Observer
import app.extensions.applyForFeature
import app.ui.listeners.ActionClickListener2
import app.ui.listeners.ArticleClickListener
import com.mylaps.eventapp.euroeyescyclassics2021.R
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.feature.participant_detail.after.ParticipantDetailAfterFragment
import nu.veldezo.event_core.global.Feature
import sd.DateFormatter

/**
 * Shows the participant on the "after race" part of the detail sheet: the start time over the
 * splits, the share-result button (ActionClickListener2 6) and, with the RANKINGS feature, the
 * rankings button (ArticleClickListener 4).
 */
class ParticipantObserver(private val fragment: ParticipantDetailAfterFragment) : Observer<Participant?> {
    override fun onChanged(participant: Participant?) {
        if (participant == null) return
        val binding = fragment.binding
        binding.splitsStartTime.text = fragment.getString(
            R.string.participant_detail_statistics_start_time,
            DateFormatter.formatTime(participant.startTime)
        )
        binding.shareResultButton.setOnClickListener(ActionClickListener2(fragment, participant, 6))
        binding.rankings.applyForFeature(arrayOf(Feature.RANKINGS), true) {
            setOnClickListener(ArticleClickListener(fragment, participant, 4))
        }
    }
}
