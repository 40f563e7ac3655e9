package util

import kotlin.math.roundToInt

/** Number helpers of the Java listeners. */
object CollectionUtils {

    /** [value] rounded to the nearest Int (halves up). */
    @JvmStatic
    fun roundToInt(value: Double): Int = value.roundToInt()
}
