/*
 * Holds one overlay name row; UiUtils wires its clicks to onItemClick, whose Int
 * SelfieOverlayAdapter treats as an item position.
 */
package selfie

import androidx.recyclerview.widget.RecyclerView
import qd.ItemOverlayNameBinding
import app.util.UiUtils

class NameOverlayViewHolder(val binding: ItemOverlayNameBinding, onItemClick: (Int) -> Unit) : RecyclerView.ViewHolder(binding.root) {
    companion object {}

    init {
        UiUtils.setItemClickListener(this, onItemClick)
    }
}
