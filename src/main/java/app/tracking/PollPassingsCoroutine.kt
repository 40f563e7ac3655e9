/*
 * Returns a suspend loop that waits a minute, fetches live passings, then waits another minute and
 * repeats until its scope is cancelled.
 */
package app.tracking

import app.extensions.dataOrNull
import rj.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import nu.veldezo.event_core.feature.tracking.TrackingViewModel

/**
 * Poll for new passings every minute
 */
fun TrackingViewModel.pollPassings(): suspend CoroutineScope.() -> Unit = {
    Logger.log("POLLING: TRIGGERED")
    delay(60000)
    while(true) {
        Logger.log("POLLING: FETCHING")
        livePassingRepository.getLivePassings().dataOrNull()
        Logger.log("POLLING: TRIGGERED")
        // Cancelling the scope takes effect at this delay and ends the loop.
        delay(60000)
    }
}
