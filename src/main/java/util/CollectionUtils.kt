package util

import kotlin.math.roundToInt

/** Number helpers of the Java listeners. */
object CollectionUtils {

    /** [value] rounded to the nearest Int (halves up). */
    @JvmStatic
    fun roundToInt(value: Double): Int = value.roundToInt()

    /** [array] as a fixed-size list. */
    @JvmStatic
    fun <T> asList(array: Array<T>): List<T> = array.asList()
}
