package participant_detail.coroutines

import androidx.lifecycle.LiveDataScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailViewModel
import kotlinx.coroutines.Dispatchers

/**
 * Emits a refreshed copy of the participant every second.
 */
suspend fun ParticipantDetailViewModel.autoRefreshStats(collector: LiveDataScope<Participant?>) {
    while (true) {
        val participant = withContext(Dispatchers.Default) {
            // refreshStats runs in the n0_2.a context; the emit below happens back in the
            // collector's context.
            refreshStats()
        }

        // Emits null while no participant is loaded.
        collector.emit(participant)

        // Each round waits a full second after the refresh, so rounds never overlap.
        delay(1000)
    }
}

/** The view model's live stats block runs this: [autoRefreshStats] into the block's own scope. */
suspend fun LiveDataScope<Participant?>.AutoRefreshStatsTask(viewModel: ParticipantDetailViewModel) = viewModel.autoRefreshStats(this)
