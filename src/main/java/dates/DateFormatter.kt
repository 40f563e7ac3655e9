package dates

import android.content.Context
import android.text.format.DateUtils
import java.time.Duration
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

/** Dates as the lists show them. */
object DateFormatter {

    /** The date in the device's locale, in [style]; empty without a date. */
    @JvmStatic
    fun format(date: ZonedDateTime?, style: FormatStyle): String =
        date?.format(DateTimeFormatter.ofLocalizedDate(style)).orEmpty()

    /** The time of day of [date] in the device's locale ("09:30"); empty without a date. */
    @JvmStatic
    fun formatTime(date: ZonedDateTime?): String =
        date?.format(DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT)).orEmpty()

    /** How long ago [date] was ("5 minutes ago"), or its date and time where longer ago than a week; empty without a date. */
    @JvmStatic
    fun format(date: ZonedDateTime?, context: Context): String {
        date ?: return ""
        val millis = date.toInstant().toEpochMilli()
        return DateUtils.getRelativeDateTimeString(context, millis, DateUtils.MINUTE_IN_MILLIS, DateUtils.WEEK_IN_MILLIS, 0).toString()
    }

    /** The current time in UTC, as passings are sent. */
    @JvmStatic
    fun now(): ZonedDateTime = ZonedDateTime.now(ZoneOffset.UTC)

    /**
     * The duration filled into [pattern]'s %s slots as days, hours, minutes and seconds; [units]
     * picks which of them fill slots (bits 8, 4, 2, 1), an amount left out carries into the next
     * one. [padded] writes each amount with two digits.
     */
    @JvmStatic
    fun format(duration: Duration, padded: Boolean, pattern: String, units: Int = 15): String {
        var rest = duration.seconds.coerceAtLeast(0)
        val amounts = mutableListOf<String>()
        for ((bit, size) in listOf(8 to 86400L, 4 to 3600L, 2 to 60L, 1 to 1L)) {
            if (units and bit == 0) continue
            val amount = rest / size
            rest %= size
            amounts += if (padded) "%02d".format(amount) else amount.toString()
        }
        return pattern.format(*amounts.toTypedArray())
    }
}
