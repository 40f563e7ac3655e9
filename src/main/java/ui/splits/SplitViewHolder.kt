/*
 * View holder for a split row whose progress indicator takes the theme's primary color once, at
 * creation rather than on each bind.
 */
package ui.splits

import androidx.recyclerview.widget.RecyclerView
import databinding.ItemSplitBinding
import theme.ThemeColors

/**
 * [RecyclerView.ViewHolder] for participant splits.
 */
class SplitViewHolder(val binding: ItemSplitBinding) : RecyclerView.ViewHolder(binding.root) {
    init {
        binding.progressBar.setIndicatorColor(ThemeColors.getPrimaryColor())
    }

    companion object
}
