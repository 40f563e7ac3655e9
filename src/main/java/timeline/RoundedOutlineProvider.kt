package timeline

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import app.extensions.dpToPx

/**
 * Applies a rounded outline that starts above the view,
 * so only the bottom corners are rounded.
 */
internal class RoundedOutlineProvider : ViewOutlineProvider() {
  override fun getOutline(view: View, outline: Outline) {
    // Calculate the radius of the outline to display
    val radius = 32.dpToPx

    // Calculate the dimensions of the outline
    val left = 0
    // Moving the top up by the radius pushes the upper corners outside the view, e.g. radius
    // 32.dpToPx gives top = -32.dpToPx, so only the bottom corners show rounded.
    val top = 0 - radius
    val right = view.width
    val bottom = view.height

    // Calculate the outline
    outline.setRoundRect(left, top, right, bottom, radius)
  }
}
