package viewholders

import androidx.recyclerview.widget.RecyclerView
import databinding.ItemUpdatesEmptyBinding

/** The row shown while the timeline has no updates; its button calls [onClick]. */
class EmptyUpdatesViewHolder(
    val binding: ItemUpdatesEmptyBinding,
    onClick: () -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.button.setOnClickListener { onClick() }
    }
}
