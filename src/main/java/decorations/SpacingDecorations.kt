package decorations

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import nu.veldezo.event_core.feature.explore.ExploreFragment

/** The gap between the explore screen's shortcut cards, 8 dp at the screen's density. */
private fun ExploreFragment.spacing() = (8 * resources.displayMetrics.density).toInt()

/** Spaces the explore screen's shortcut cards laid out in a two-row horizontal grid: a gap after each card and below it. */
class GridSpacingDecoration(fragment: ExploreFragment) : RecyclerView.ItemDecoration() {
    private val space = fragment.spacing()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(0, 0, space, space)
    }
}

/** Spaces the explore screen's shortcut cards laid out in one horizontal row: a gap between cards. */
class LinearSpacingDecoration(fragment: ExploreFragment) : RecyclerView.ItemDecoration() {
    private val space = fragment.spacing()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val last = parent.getChildAdapterPosition(view) == (parent.adapter?.itemCount ?: 0) - 1
        outRect.set(0, 0, if (last) 0 else space, 0)
    }
}
