package timeline

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.mylaps.eventapp.euroeyescyclassics2021.R

/**
 * Adds a spacing above every item except the first one.
 */
internal class SpacingItemDecoration(private val recyclerView: RecyclerView) :
  RecyclerView.ItemDecoration() {

  override fun getItemOffsets(
    outRect: Rect,
    view: View,
    parent: RecyclerView,
    state: RecyclerView.State
  ) {
    // The base call resets the rect to zero, so items skipped below get no offset.
    super.getItemOffsets(outRect, view, parent, state)

    // Only add spacing for non-first position items
    if (parent.getChildAdapterPosition(view) > 0) {
      // The size is read from resources on each call, so the first item stays flush with the list
      // top.
      outRect.top = recyclerView.resources.getDimensionPixelSize(R.dimen.spacing_general)
    }
  }
}
