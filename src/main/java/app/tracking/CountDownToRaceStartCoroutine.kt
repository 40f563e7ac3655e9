package app.tracking

import androidx.lifecycle.LiveDataScope
import java.time.Duration
import java.time.ZoneOffset
import java.time.ZonedDateTime
import kotlinx.coroutines.delay
import nu.veldezo.event_core.data.model.Race

/**
 * Emits the time left until the race starts every second, ending with zero once it has started
 */
fun Race.countDownToRaceStart(): suspend LiveDataScope<Duration>.() -> Unit = {
    while(true) {
        val duration = Duration.between(ZonedDateTime.now(ZoneOffset.UTC), this@countDownToRaceStart.startTime)
        // If the start time has already passed, the block emits zero once and stops, so observers
        // always end on zero.
        if(duration.isNegative || duration.isZero) {
            emit(Duration.ZERO)
            break
        } else {
            emit(duration)
        }
        delay(1000)
    }
}
