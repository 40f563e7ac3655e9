package nu.veldezo.event_core.components

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * A horizontal list whose items each take [ratio] of the list's width, after its padding and the
 * [totalSpacing] between the items (0.5 shows two items at a time).
 */
class RatioLayoutManager(context: Context, private val ratio: Float) :
    LinearLayoutManager(context, HORIZONTAL, false) {

    /** The sum of the gaps between the items, in pixels. */
    var totalSpacing: Int = 0

    override fun measureChildWithMargins(child: View, widthUsed: Int, heightUsed: Int) {
        val available = width - paddingStart - paddingEnd - totalSpacing
        if (available > 0) {
            child.layoutParams.width = (available * ratio).toInt()
        }
        super.measureChildWithMargins(child, widthUsed, heightUsed)
    }
}
