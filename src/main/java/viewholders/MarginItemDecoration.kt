/*
 * Adds a small left margin before every row except adapter position 0, taking the dimension from
 * the RecyclerView given to the constructor, not from parent.
 */
package viewholders

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.mylaps.eventapp.euroeyescyclassics2021.R

class MarginItemDecoration(private val recyclerView: RecyclerView) :
    RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)

        // Skip the first item
        if (parent.getChildAdapterPosition(view) != 0) {
            outRect.left =
                recyclerView.resources.getDimensionPixelSize(R.dimen.spacing_general_small)
        }
    }
}
