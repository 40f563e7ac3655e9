package participant_detail.coroutines

import androidx.lifecycle.LiveDataScope
import kotlinx.coroutines.withContext
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailViewModel
import oc.n0_2

// Emits the refreshed participant once
suspend fun ParticipantDetailViewModel.singleRefreshStats(collector: LiveDataScope<Participant?>) {
    // Same context switch as autoRefreshStats, but emits a single value.
    val participant = withContext(n0_2.a) { refreshStats() }
    collector.emit(participant)
}
