package unitsettings

import androidx.annotation.StringRes

/** A unit the user can choose, such as UnitDistance.KILOMETERS, with its name. */
data class UnitOption(
    val unit: Enum<*>,
    @StringRes val nameRes: Int,
)
