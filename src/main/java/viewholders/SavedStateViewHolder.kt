package viewholders

import androidx.recyclerview.widget.RecyclerView

/** A row with a nested list whose scroll state the outer list keeps while the row is recycled. */
interface SavedStateViewHolder {
    /** The layout manager that saves and restores the nested list's state. */
    fun savedState(): RecyclerView.LayoutManager
}

/** A row that hands out its nested list's layout manager; its saved state is that layout manager's. */
interface LayoutManagerProvider : SavedStateViewHolder {
    val layoutManager: RecyclerView.LayoutManager

    override fun savedState(): RecyclerView.LayoutManager = layoutManager
}
