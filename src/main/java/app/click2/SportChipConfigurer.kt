package app.click2

import android.graphics.Color
import android.view.View
import app.extensions.dpToPx

/** Gives each sport chip of the event detail sheet's sport flow its padding and background. */
object SportChipConfigurer : (View) -> Unit {
    override fun invoke(view: View) {
        view.setPadding(12.dpToPx(), 4.dpToPx(), 12.dpToPx(), 4.dpToPx())
        view.setBackgroundColor(Color.LTGRAY)
    }
}
