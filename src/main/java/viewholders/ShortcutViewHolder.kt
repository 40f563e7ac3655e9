package viewholders

import androidx.recyclerview.widget.RecyclerView
import app.util.UiUtils
import binding.ItemTimelineInfoBinding
import binding.ItemTimelineSponsorBinding

/** A shortcut card; a tap hands its position to [onClick]. */
class ShortcutViewHolder(
    val binding: ItemTimelineInfoBinding,
    onClick: (Int) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    init {
        UiUtils.setItemClickListener(this, onClick)
    }
}

/** A sponsor logo; a tap hands its position to [onClick]. */
class SponsorViewHolder(
    val binding: ItemTimelineSponsorBinding,
    onClick: (Int) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    init {
        UiUtils.setItemClickListener(this, onClick)
    }
}
