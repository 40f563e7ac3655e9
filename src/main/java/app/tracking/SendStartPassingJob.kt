package app.tracking

import app.extensions.apiCall
import java.time.ZonedDateTime
import nu.veldezo.event_core.feature.tracking.TrackingViewModel
import nu.veldezo.shared.data.network.Status

/**
 * Sends a start passing to the API
 *
 * If the API responds with 409 Conflict, the [onConflict] callback is invoked;
 * other errors are reported.
 */
suspend fun sendStartPassingJob(
    viewModel: TrackingViewModel,
    sessionArgs: GpsTrackingData,
    time: ZonedDateTime,
    reset: Boolean,
    onSuccess: () -> Unit,
    onConflict: () -> Unit,
) {
    viewModel.participantsRepository.apiCall {
        sendStartPassing(
            sessionArgs.participant.id,
            mapOf(
                "passing_time" to time,
                "reset" to reset
            )
        )
    }.run {
        // Only SUCCESS and ERROR are handled; any other status invokes neither callback.
        when (status) {
            Status.SUCCESS -> onSuccess()

            Status.ERROR -> {
                // A 409 goes to onConflict instead of being reported; a null error is neither
                // reported nor forwarded.
                if (error?.code == 409) {
                    onConflict()
                } else {
                    error?.let(ErrorNotifier.instance::notify)
                }
            }

            else -> {}
        }
    }
}
