/*
 * Smooth-scrolls a RecyclerView at 10 ms per inch, quicker than the default 25, and vertically
 * brings the target to the list's start.
 */
package app.ui.listeners

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearSmoothScroller

class SlowSmoothScroller(context: Context) : LinearSmoothScroller(context) {
    override fun getVerticalSnapPreference(): Int = SNAP_TO_START

    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
        return 10f / displayMetrics.densityDpi
    }
}
