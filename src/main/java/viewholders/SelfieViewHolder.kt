package viewholders

import androidx.recyclerview.widget.RecyclerView
import app.ui.listeners.Callback
import coil.clear
import databinding.ItemUpdateSelfieBinding

/** A selfie in the timeline; the list attaches [onClick] only to selfies that can be opened. */
class SelfieViewHolder(
    val binding: ItemUpdateSelfieBinding,
    val onClick: (Int) -> Unit
) : RecyclerView.ViewHolder(binding.root), Callback {

    /** Cancels the image load of the row's previous selfie. */
    override fun run() {
        binding.image.clear()
        binding.image.setImageDrawable(null)
    }
}
