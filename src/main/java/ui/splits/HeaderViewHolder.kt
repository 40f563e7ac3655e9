package ui.splits

import androidx.recyclerview.widget.RecyclerView
import databinding.ItemSplitHeaderBinding

/**
 * [RecyclerView.ViewHolder] for a header row of [SplitsAdapter].
 */
class HeaderViewHolder(binding: ItemSplitHeaderBinding) :
    RecyclerView.ViewHolder(binding.root) {
    /**
     * The binding is not kept because header rows are never bound to item data.
     */
    companion object
}
