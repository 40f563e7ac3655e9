/*
 * Holds a static overlay page for SelfieFrameAdapter, stopping container layout changes from
 * animating its parents and tinting the loader with theme colors.
 */
package selfie

import androidx.recyclerview.widget.RecyclerView
import theme.ThemeColors
import qd.ItemOverlayImageBinding

class ImageOverlayViewHolder(val binding: ItemOverlayImageBinding) : RecyclerView.ViewHolder(binding.root) {
    companion object {}

    init {
        binding.container.layoutTransition.setAnimateParentHierarchy(false)
        binding.loader.indeterminateTintList = ThemeColors.tintList()
    }
}
