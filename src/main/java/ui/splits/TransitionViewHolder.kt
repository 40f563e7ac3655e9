package ui.splits

import androidx.recyclerview.widget.RecyclerView
import databinding.ItemSportTransitionBinding

/**
 * [RecyclerView.ViewHolder] for transition headers in the splits list.
 */
class TransitionViewHolder(
    val binding: ItemSportTransitionBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * The binding is exposed so binding can set the icon, line and time.
     */
    companion object
}
