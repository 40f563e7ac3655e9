package explore

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/** The explore app bar's outline: straight on top, its bottom corners rounded. */
class CurveOutlineProvider : ViewOutlineProvider() {

    override fun getOutline(view: View, outline: Outline) {
        val radius = 24 * view.resources.displayMetrics.density
        // The rectangle reaches above the view by one radius, so only the bottom corners show round.
        outline.setRoundRect(0, -radius.toInt(), view.width, view.height, radius)
    }
}
