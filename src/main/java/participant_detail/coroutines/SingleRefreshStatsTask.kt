package participant_detail.coroutines

import androidx.lifecycle.LiveDataScope
import kotlinx.coroutines.withContext
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailViewModel
import kotlinx.coroutines.Dispatchers

// Emits the refreshed participant once
suspend fun ParticipantDetailViewModel.singleRefreshStats(collector: LiveDataScope<Participant?>) {
    // Same context switch as autoRefreshStats, but emits a single value.
    val participant = withContext(Dispatchers.Default) { refreshStats() }
    collector.emit(participant)
}

/** The view model's stats block after the race runs this: [singleRefreshStats] into the block's own scope. */
suspend fun LiveDataScope<Participant?>.SingleRefreshStatsTask(viewModel: ParticipantDetailViewModel) = viewModel.singleRefreshStats(this)
