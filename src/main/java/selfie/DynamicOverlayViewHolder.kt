/*
 * Holds a dynamic overlay page; run() cancels the image view's pending Coil load and removes its
 * image, and SelfieFrameAdapter calls it at the start of each bind so a recycled holder starts
 * blank.
 */
package selfie

import androidx.recyclerview.widget.RecyclerView
import app.ui.listeners.Callback
import theme.ThemeColors
import coil.clear
import qd.ItemOverlayDynamicBinding

class DynamicOverlayViewHolder(val binding: ItemOverlayDynamicBinding) : RecyclerView.ViewHolder(binding.root), Callback {
    companion object {}

    init {
        binding.container.layoutTransition.setAnimateParentHierarchy(false)
        binding.loader.indeterminateTintList = ThemeColors.tintList()
    }

    override fun run() {
        binding.overlayImage.clear()
        binding.overlayImage.setImageDrawable(null)
    }
}
