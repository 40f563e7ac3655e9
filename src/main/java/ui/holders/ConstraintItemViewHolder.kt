/*
 * Recycler view holder wrapping a constraint-layout item binding; at construction it hands itself
 * and the optional listener to UiUtils.setItemClickListener, so that call runs once per holder
 * rather than on each bind.
 */
package ui.holders

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.util.UiUtils
import databinding.ItemConstraintBinding

/**
 * Holder for a simple item within a [ConstraintLayout].
 */
class ConstraintItemViewHolder(
    val binding: ItemConstraintBinding,
    listener: ((Int) -> Unit)?
) : RecyclerView.ViewHolder(binding.root) {

    init {
        UiUtils.setItemClickListener(this, listener)
    }

    companion object
}
