/*
 * An image row whose run cancels Coil's pending request and drops the drawable, so a recycled
 * holder shows nothing stale; clicks go through UiUtils.
 */
package viewholders

import androidx.recyclerview.widget.RecyclerView
import app.ui.listeners.Callback
import app.util.UiUtils
import coil.clear
import databinding.ItemImageBinding

class ImageViewHolder(val binding: ItemImageBinding, onClick: (position: Int) -> Unit) :
    RecyclerView.ViewHolder(binding.root), Callback {
    override fun run() {
        binding.image.clear()
        binding.image.setImageDrawable(null)
    }

    companion object {
    }

    init {
        // Set on click listener
        UiUtils.setItemClickListener(this, onClick)
    }
}
