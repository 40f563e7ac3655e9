package nu.veldezo.event_core.data.model

import androidx.annotation.StringRes
import nu.veldezo.event_core.R

/** A unit of speed, with its short label. */
enum class UnitSpeed(@StringRes val unitResId: Int) {
    KILOMETERS_PER_HOUR(R.string.unit_kilometers_per_hour_short),
    MILES_PER_HOUR(R.string.unit_miles_per_hour_short),
}
