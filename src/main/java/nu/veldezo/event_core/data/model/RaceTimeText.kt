package nu.veldezo.event_core.data.model

import java.time.Duration

/** A race time as hours, minutes and seconds: 0:04:05, 12:30:00; a negative time counts as zero. */
fun Duration.raceTimeText(): String {
    val seconds = maxOf(seconds, 0)
    return "%d:%02d:%02d".format(seconds / 3600, seconds % 3600 / 60, seconds % 60)
}
