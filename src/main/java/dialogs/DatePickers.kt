package dialogs

import android.app.DatePickerDialog
import android.content.Context
import android.view.ContextThemeWrapper
import java.time.LocalDate

/** The app's date picker dialogs. */
object DatePickers {

    /**
     * Shows a date picker in [style] that opens on [date] and reports the chosen date to [listener];
     * [flags] is kept for the callers' form.
     */
    @JvmStatic
    fun show(context: Context, listener: DatePickerDialog.OnDateSetListener, date: LocalDate, style: Int, flags: Int) {
        // DatePickerDialog counts months from zero
        DatePickerDialog(ContextThemeWrapper(context, style), listener, date.year, date.monthValue - 1, date.dayOfMonth).show()
    }
}
