/*
 * Smooth-scrolls a RecyclerView at half the default speed and ends with the target item centred in
 * the list; the constructor's snapPreference value becomes the target position.
 */
package app.ui.listeners

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearSmoothScroller

class CenterSmoothScroller(context: Context, snapPreference: Int) : LinearSmoothScroller(context) {
    init {
        targetPosition = snapPreference
    }

    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
        return 25f / displayMetrics.densityDpi * 2
    }

    /**
     * Example: child 100–300 (centre 200) in box 0–1000 (centre 500) gives 300, moving the child's
     * centre onto the box's; snapPreference is not used.
     */
    override fun calculateDtToFit(childStart: Int, childEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int): Int {
        val childCenter = childStart + (childEnd - childStart) / 2
        val containerCenter = boxStart + (boxEnd - boxStart) / 2
        return containerCenter - childCenter
    }
}
