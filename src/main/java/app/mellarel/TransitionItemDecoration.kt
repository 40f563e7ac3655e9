/*
 * Narrows each transition row to the width of a centre icon by giving it negative left and right
 * offsets; all other rows keep zero offsets.
 */
package app.mellarel

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.mylaps.eventapp.euroeyescyclassics2021.R

class TransitionItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val diameterCenterIcon = view.resources.getDimensionPixelSize(R.dimen.spacing_general) * 2
        val viewHolder = parent.getChildViewHolder(view)

        if (viewHolder is TransitionItemViewHolder) {
            // Negative offsets shrink the item's horizontal space to diameterCenterIcon
            view.measure(0, 0)
            // The row is first measured without constraints, and the extra width is split evenly:
            // a 200 px row with a 32 px diameter gets -84 on each side.
            outRect.right = -(view.measuredWidth - diameterCenterIcon) / 2
            outRect.left = outRect.right
        }
    }
}
