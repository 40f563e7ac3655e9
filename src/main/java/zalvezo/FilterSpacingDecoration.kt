/*
 * Adds the fragment's general spacing dimension above every item in the filter list.
 */
package zalvezo

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.mylaps.eventapp.euroeyescyclassics2021.R
import nu.veldezo.event_core.feature.ranking.filter.ZalveZoFragment

class FilterSpacingDecoration(private val fragment: ZalveZoFragment) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State,
    ) {
        super.getItemOffsets(outRect, view, parent, state)

        // Only the top is overwritten; the other sides keep the values set by the superclass call.
        outRect.top = fragment.resources.getDimensionPixelSize(R.dimen.spacing_general)
    }
}
