package app.ui.listeners

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Subclasses return the view SwipeCallback moves; returning null makes those callbacks do nothing.
 */
abstract class ItemViewHolder(binding: v1.a_2) : RecyclerView.ViewHolder(binding.a()) {
    abstract fun getItemView(): View?
}
