package listcallbacks

import androidx.core.view.isVisible
import nu.veldezo.event_core.feature.participant_detail.after.ParticipantDetailAfterFragment

/**
 * Runs once a participant's splits are shown: the splits list and its start time show only when
 * there are splits. [kind] is kept for the callers' form.
 */
class SplitListCallback(
    private val fragment: ParticipantDetailAfterFragment,
    private val splits: List<*>,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : Runnable {

    override fun run() {
        if (fragment.view == null) return
        fragment.binding.splits.isVisible = splits.isNotEmpty()
        fragment.binding.splitsStartTime.isVisible = splits.isNotEmpty()
    }
}
