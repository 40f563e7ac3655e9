package app.mellarel

import androidx.core.view.isVisible
import nu.veldezo.event_core.feature.participant_detail.after.ParticipantDetailAfterFragment

/** Once the multi-sport stats are on the list: the list shows only when it has any. */
class MellaRelListCallback(private val fragment: ParticipantDetailAfterFragment, private val items: List<*>) : Runnable {
    override fun run() {
        fragment.binding.mellarelStatsRecycler.isVisible = items.isNotEmpty()
    }
}
