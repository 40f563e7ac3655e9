/*
 * Bundles the start button's optional distance from start, its visibility flag and its countdown.
 */
package app.tracking

import java.time.Duration

data class GpsStartButtonData(
    val distanceFromStart: Double?,
    val shouldShow: Boolean,
    val countdownDuration: Duration
)
