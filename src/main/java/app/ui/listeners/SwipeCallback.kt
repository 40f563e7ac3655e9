package app.ui.listeners

import android.graphics.Canvas
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.ItemTouchHelper
import com.mylaps.eventapp.euroeyescyclassics2021.R

class SwipeCallback(val listener: SwipeListener) :
    ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT) {
    /**
     * Every callback skips holders whose view type equals this value. The default is -1.
     */
    var idleViewType = -1

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder) = false

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        if (viewHolder.itemViewType == idleViewType) return

        if (viewHolder is ItemViewHolder) {
            // Only ItemViewHolder instances are reported, and the view type is passed as the position
            // argument.
            listener.onSwipe(viewHolder, direction, viewHolder.itemViewType)
        }
    }

    override fun onChildDraw(
        canvas: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        if (viewHolder.itemViewType == idleViewType) return

        val item = (viewHolder as? ItemViewHolder)?.getItemView() ?: return

        // Lift the dragged view above all its siblings and remember its original elevation
        if (isCurrentlyActive) {
            // The tag also acts as a flag. Elevation is raised once per gesture, and the original
            // value is kept until clearView clears it.
            if (item.getTag(R.id.item_touch_helper_previous_elevation) == null) {
                val originalElevation = ViewCompat.getElevation(item)
                var maxElevation = 0f
                val rvChildCount = recyclerView.childCount
                for (i in 0 until rvChildCount) {
                    val child = recyclerView.getChildAt(i)
                    if (child !== item) {
                        val childElevation: Float = ViewCompat.getElevation(child)
                        if (childElevation > maxElevation) {
                            maxElevation = childElevation
                        }
                    }
                }
                // Sits one above the highest sibling. Siblings at 2 and 4 give 5; with no sibling
                // above 0, the result is 1.
                ViewCompat.setElevation(item, maxElevation + 1f)
                item.setTag(R.id.item_touch_helper_previous_elevation, originalElevation)
            }
        }

        // Update the x translation
        item.translationX = dX

        // Update the y translation
        item.translationY = dY
    }

    override fun onChildDrawOver(
        canvas: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder,
        dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean
    ) {
        if (viewHolder.itemViewType == idleViewType) return

        (viewHolder as? ItemViewHolder)?.getItemView()
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        if (viewHolder == null || viewHolder.itemViewType == idleViewType) return

        (viewHolder as? ItemViewHolder)?.getItemView()
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        if (viewHolder.itemViewType == idleViewType) return

        val item = (viewHolder as? ItemViewHolder)?.getItemView() ?: return

        // Revert the 'up-scaling' in the view by setting original elevation
        val originalElevation = item.getTag(R.id.item_touch_helper_previous_elevation) as? Float
        if (originalElevation != null) {
            ViewCompat.setElevation(item, originalElevation)
        }

        // Clearing the tag lets the next gesture raise elevation again.
        item.setTag(R.id.item_touch_helper_previous_elevation, null)
        item.translationX = 0f
        item.translationY = 0f
    }

    override fun getSwipeThreshold(viewHolder: RecyclerView.ViewHolder): Float = 0.25f

    interface SwipeListener {
        fun onSwipe(viewHolder: RecyclerView.ViewHolder, direction: Int, position: Int)
    }
}
