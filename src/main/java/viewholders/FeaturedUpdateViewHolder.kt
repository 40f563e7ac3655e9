/*
 * Shows a featured update row: bind first clears whatever image a recycled holder still has, then
 * loads the model's image URL and fills title, subtitle and a time formatted by DateFormatter with
 * the view's context. The same clearing is exposed as Callback.run, so outside code can reset the
 * image without binding. Clicks are wired once through UiUtils with the position-taking callback.
 */
package viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.listeners.Callback
import app.util.DateFormatter
import app.util.UiUtils
import coil.clear
import coil.load
import databinding.StartNumberLayoutBinding
import databinding.ItemUpdateFeaturedBinding
import nu.veldezo.event_core.data.model.ListUpdate

class FeaturedUpdateViewHolder private constructor(
    private val binding: ItemUpdateFeaturedBinding,
    onClick: (position: Int) -> Unit
) :
    RecyclerView.ViewHolder(binding.root), Callback {
    fun bind(model: ListUpdate.Featured) {
        // Clearing before loading cancels a pending request for the previous item, so its image
        // cannot land in this row after the new one.
        run()

        // Load image
        binding.image.load(model.imageUrl)

        binding.title.text = model.title
        binding.subtitle.text = model.subtitle
        binding.time.text = DateFormatter.format(model.time, binding.root.context)
    }

    override fun run() {
        binding.image.clear()
        binding.image.setImageDrawable(null)
    }

    companion object Factory {
        fun create(parent: ViewGroup, onClick: (position: Int) -> Unit): FeaturedUpdateViewHolder {
            val layoutInflater: LayoutInflater = LayoutInflater.from(parent.context)
            val binding = ItemUpdateFeaturedBinding.inflate(layoutInflater, parent, false)

            return FeaturedUpdateViewHolder(binding, onClick)
        }
    }

    init {
        // Set on click listener
        UiUtils.setItemClickListener(this, onClick)
    }
}
