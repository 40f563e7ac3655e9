/*
 * Draws count dots in one horizontally centred row, with the dot at selection in the selected
 * colour. Every setter calls invalidate, so the next draw shows the change. The colours start as
 * black and light grey.
 */
package nu.veldezo.event_core.components

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/** A row of dots under a pager, one per page; the selected page's dot has the selected colour. */
class PagerIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var selectedColor = Color.BLACK
    private var unselectedColor = Color.LTGRAY

    var count = 0
        set(value) {
            field = value
            invalidate()
        }

    /**
     * selection is not checked against count; a value outside 0 until count highlights no dot.
     */
    var selection = 0
        private set

    fun setSelection(position: Int) {
        selection = position
        invalidate()
    }

    fun setSelectedColor(color: Int) {
        selectedColor = color
        invalidate()
    }

    fun setUnselectedColor(color: Int) {
        unselectedColor = color
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // The radius is a quarter of the height, and the step between centres is four radii, so
        // the gap between dots equals one diameter. For example, a height of 40 gives a radius of
        // 10 and a step of 40.
        val radius = height / 4f
        val step = radius * 4
        // This start centres the row. With width 200, count 3 and step 40, x = (200 - 80) / 2 =
        // 60, so the dots fall at 60, 100 and 140. With count 0 nothing is drawn.
        var x = (width - step * (count - 1)) / 2f
        for (i in 0 until count) {
            paint.color = if (i == selection) selectedColor else unselectedColor
            canvas.drawCircle(x, height / 2f, radius, paint)
            x += step
        }
    }
}
