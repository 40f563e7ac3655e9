package dates

import android.content.Context
import android.text.format.DateUtils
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
}
