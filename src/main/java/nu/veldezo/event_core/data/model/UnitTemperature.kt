package nu.veldezo.event_core.data.model

import androidx.annotation.StringRes
import nu.veldezo.event_core.R

/** A unit of temperature, with its short label. */
enum class UnitTemperature(@StringRes val unitResId: Int) {
    CELSIUS(R.string.unit_celsius_short),
    FAHRENHEIT(R.string.unit_fahrenheit_short),
}
