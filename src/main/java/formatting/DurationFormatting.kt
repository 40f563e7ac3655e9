package formatting

import java.time.Duration
import nu.veldezo.event_core.data.model.raceTimeText

/** The duration as H:MM:SS ([raceTimeText]), or as M:SS while under an hour when [trimHours] is set. */
fun Duration.asDurationString(trimHours: Boolean): String =
    if (trimHours && toHours() == 0L) "%d:%02d".format(maxOf(seconds, 0) / 60, maxOf(seconds, 0) % 60) else raceTimeText()
