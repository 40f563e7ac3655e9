package app.ui.listeners

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * Subclasses return the view SwipeCallback moves; returning null makes those callbacks do nothing.
 */
abstract class ItemViewHolder(binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {
    abstract fun getItemView(): View?

    /** The view that moves under a swipe, where a subclass names it. */
    open val foregroundLayout: View? get() = null
}
