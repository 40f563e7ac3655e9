package callbacks

import androidx.core.view.isVisible
import nu.veldezo.event_core.feature.participant_detail.during.ParticipantDetailDuringFragment

/**
 * Runs once the multi-sport stats are on the list of the during-race page: the list shows only
 * when it has any. [kind] is kept for the callers' form.
 */
class ParticipantListCallback(
    private val fragment: ParticipantDetailDuringFragment,
    private val items: List<*>,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : Runnable {

    override fun run() {
        if (fragment.view == null) return
        fragment.binding.mellarelStatsRecycler.isVisible = items.isNotEmpty()
    }
}
