package participant_detail.coroutines

import androidx.lifecycle.LiveDataScope
import kotlinx.coroutines.delay
import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailViewModel
import java.time.Duration
import java.time.ZonedDateTime

/**
 * Start the timer for before the race is started. Every second this emits a Duration
 * with the amount of time left, until it reaches zero.
 *
 * No real timer is needed, since we are dealing with a fixed point in time.
 * We just calculate the amount of time in between right now and the start time.
 */
suspend fun ParticipantDetailViewModel.startBeforeTimer(collector: LiveDataScope<Duration?>) {
    while (true) {
        // Null when there is no participant or no start time; the loop then keeps polling.
        val timeRemaining = participant.value?.startTime?.let {
            val remaining = Duration.between(
                ZonedDateTime.now(),
                it
            )

            // A start time already passed clamps to zero, so 5 s late gives ZERO.
            if (remaining.isNegative) Duration.ZERO else remaining
        }

        collector.emit(timeRemaining)

        // ZERO is emitted once and ends the loop; null never does.
        if (timeRemaining == Duration.ZERO) break

        delay(1000)
    }
}
