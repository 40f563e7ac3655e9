/*
 * Recycler view holder for a transition item binding that passes itself and the optional listener
 * to UiUtils.setItemClickListener once, at construction.
 */
package ui.holders

import androidx.recyclerview.widget.RecyclerView
import app.util.UiUtils
import databinding.ItemTransitionBinding

/**
 * Holder for a simple transition item.
 */
class ItemViewHolder(
    val binding: ItemTransitionBinding,
    listener: ((Int) -> Unit)?
) : RecyclerView.ViewHolder(binding.root) {

    init {
        UiUtils.setItemClickListener(this, listener)
    }

    companion object
}
