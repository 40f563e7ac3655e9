package nu.veldezo.event_core.data.model

import androidx.annotation.StringRes
import nu.veldezo.event_core.R

/**
 * A unit of distance: [length] in meters, [paceFactor] to turn a time per kilometer into a time per
 * unit, and [unitResId] its short label.
 */
enum class UnitDistance(val length: Double, val paceFactor: Double, @StringRes val unitResId: Int) {
    KILOMETERS(1000.0, 1.0, R.string.unit_kilometers_short),
    MILES(1609.344, 1.609344, R.string.unit_miles_short),
}
