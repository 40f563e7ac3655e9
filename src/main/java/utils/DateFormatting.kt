package utils

import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

/** The date in the given style of the device's locale. */
fun LocalDate.formatLocalized(style: FormatStyle): String = format(DateTimeFormatter.ofLocalizedDate(style))
