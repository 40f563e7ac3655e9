package listcallbacks

import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import nu.veldezo.event_core.feature.participant_detail.after.ParticipantDetailAfterFragment
import nu.veldezo.event_core.feature.participant_detail.during.ParticipantDetailDuringFragment

/**
 * Runs once a participant's splits are shown: the splits list and its start time show only when
 * there are splits. [kind] names the screen: 3 the participant detail during the race, any other
 * the one after it.
 */
class SplitListCallback(
    private val fragment: Fragment,
    private val splits: List<*>,
    private val kind: Int,
) : Runnable {

    override fun run() {
        if (fragment.view == null) return
        val (list, startTime) = if (kind == 3) {
            (fragment as ParticipantDetailDuringFragment).binding.let { it.splits to it.splitsStartTime }
        } else {
            (fragment as ParticipantDetailAfterFragment).binding.let { it.splits to it.splitsStartTime }
        }
        list.isVisible = splits.isNotEmpty()
        startTime.isVisible = splits.isNotEmpty()
    }
}
