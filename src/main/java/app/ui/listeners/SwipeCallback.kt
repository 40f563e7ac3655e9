package app.ui.listeners

import android.graphics.Canvas
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.t_2
import com.mylaps.eventapp.euroeyescyclassics2021.R
import l0.d0_2

class SwipeCallback(val listener: SwipeListener) : t_2.g_2() {
    /**
     * Every callback skips holders whose h() equals this value. The default is -1.
     */
    var idleViewType = -1

    override fun j(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder?) {
    }

    override fun l(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        if (viewHolder.h() == idleViewType) return

        if (viewHolder is ItemViewHolder) {
            // Only ItemViewHolder instances are reported, and h() is passed as the position
            // argument.
            listener.onSwipe(viewHolder, direction, viewHolder.h())
        }
    }

    override fun h(
        canvas: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        isCurrentlyActive: Boolean
    ) {
        if (viewHolder.h() == idleViewType) return

        val item = (viewHolder as? ItemViewHolder)?.getItemView() ?: return

        // Lift the dragged view above all its siblings and remember its original elevation
        if (isCurrentlyActive) {
            // The tag also acts as a flag. Elevation is raised once per gesture, and the original
            // value is kept until a clears it.
            if (item.getTag(R.id.item_touch_helper_previous_elevation) == null) {
                val originalElevation = d0_2.i_2.i(item)
                var maxElevation = 0f
                val rvChildCount = recyclerView.childCount
                for (i in 0 until rvChildCount) {
                    val child = recyclerView.getChildAt(i)
                    if (child !== item) {
                        val childElevation: Float = d0_2.i_2.i(child)
                        if (childElevation > maxElevation) {
                            maxElevation = childElevation
                        }
                    }
                }
                // Sits one above the highest sibling. Siblings at 2 and 4 give 5; with no sibling
                // above 0, the result is 1.
                d0_2.i_2.s(item, maxElevation + 1f)
                item.setTag(R.id.item_touch_helper_previous_elevation, originalElevation)
            }
        }

        // Update the x translation
        item.translationX = dX

        // Update the y translation
        item.translationY = dY
    }

    override fun i(canvas: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        if (viewHolder.h() == idleViewType) return

        (viewHolder as? ItemViewHolder)?.getItemView()
    }

    override fun k(viewHolder: RecyclerView.ViewHolder?) {
        if (viewHolder == null || viewHolder.h() == idleViewType) return

        (viewHolder as? ItemViewHolder)?.getItemView()
    }

    override fun a(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        if (viewHolder.h() == idleViewType) return

        val item = (viewHolder as? ItemViewHolder)?.getItemView() ?: return

        // Revert the 'up-scaling' in the view by setting original elevation
        val originalElevation = item.getTag(R.id.item_touch_helper_previous_elevation) as? Float
        if (originalElevation != null) {
            d0_2.i_2.s(item, originalElevation)
        }

        // Clearing the tag lets the next gesture raise elevation again.
        item.setTag(R.id.item_touch_helper_previous_elevation, null)
        item.translationX = 0f
        item.translationY = 0f
    }

    override fun f(viewHolder: RecyclerView.ViewHolder?): Float = 0.25f

    interface SwipeListener {
        fun onSwipe(viewHolder: RecyclerView.ViewHolder, direction: Int, position: Int)
    }
}
