package app.tracking

import androidx.lifecycle.viewModelScope
import app.extensions.apiCall
import app.extensions.dataOrNull
import kotlinx.coroutines.launch
import nu.veldezo.event_core.feature.tracking.TrackingViewModel

/**
 * Sends a stop passing for the profile's participant, refreshes the passings,
 * stops the session, stops GPS live tracking and then invokes [onFinished].
 */
suspend fun sendStopSessionJob(
    viewModel: TrackingViewModel,
    onFinished: () -> Unit
) {
    // No profile participant means nothing is sent and onFinished is never called.
    val participant = viewModel.profileRepository.getProfile()?.participant ?: return
    val passingTime = DateFormatter.now()

    // Failures are ignored; later steps still run.
    viewModel.participantsRepository.apiCall {
        sendStopPassing(
            participant.id,
            mapOf("passing_time" to passingTime)
        )
    }.dataOrNull()

    viewModel.livePassingRepository.getPassings().dataOrNull()

    viewModel.participantsRepository.stopSession(participant.id).dataOrNull()

    // Not awaited: onFinished may run before GPS tracking has stopped.
    viewModel.viewModelScope.launch { stopGpsLiveTrackingJob(viewModel) }

    onFinished()
}
