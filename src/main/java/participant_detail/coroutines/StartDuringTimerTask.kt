package participant_detail.coroutines

import androidx.lifecycle.LiveDataScope
import kotlinx.coroutines.delay
import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailViewModel

/**
 * Start a timer for the race: every second the participant's race time text is emitted.
 */
suspend fun ParticipantDetailViewModel.startDuringTimer(collector: LiveDataScope<String?>) {
    // This loop never exits on its own; it runs until the collector's scope is cancelled.
    do {
        val formattedTime = participant.value?.formattedRaceTime()

        collector.emit(formattedTime)

        delay(1000)
    } while (true)
}
