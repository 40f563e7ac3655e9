package nu.veldezo.event_core.components

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout

/** One dot per page of a pager, the selected one in its own colour. */
class PagerIndicatorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private var selectedColor = 0xFF000000.toInt()
    private var unselectedColor = 0x66000000
    private var selection = 0

    var count: Int = 0
        set(value) {
            field = value
            removeAllViews()
            val size = (8 * resources.displayMetrics.density).toInt()
            repeat(value) {
                addView(View(context), LayoutParams(size, size).apply { setMargins(size / 2, 0, size / 2, 0) })
            }
            paint()
        }

    init {
        gravity = Gravity.CENTER
    }

    fun setSelectedColor(color: Int) {
        selectedColor = color
        paint()
    }

    fun setUnselectedColor(color: Int) {
        unselectedColor = color
        paint()
    }

    fun setSelection(index: Int) {
        selection = index
        paint()
    }

    private fun paint() {
        for (index in 0 until childCount) {
            getChildAt(index).background = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(if (index == selection) selectedColor else unselectedColor)
            }
        }
    }
}
