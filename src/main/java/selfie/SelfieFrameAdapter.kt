/*
 * Supplies the overlay pager from a list of SelfieOverlay items, picking a dynamic or image holder
 * per item and loading each overlay image with Coil behind a loading placeholder. Dynamic items
 * also get a bitmap rendered from a view built with the participant field, so that layer appears
 * only once participant is set. OverlayPageChangeCallback reads items back through overlayAt.
 */
package selfie

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import bb.BitmapExt
import coil.load
import theme.ThemeColors
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.SelfieOverlay
import qd.ItemOverlayDynamicBinding
import qd.ItemOverlayImageBinding
import app.util.UiUtils

class SelfieFrameAdapter : ListAdapter<SelfieOverlay, RecyclerView.ViewHolder>(DIFF_CALLBACK) {
    /**
     * Read on every bind; assigning it does not rebind items already on screen.
     */
    @JvmField var participant: Participant? = null

    companion object {
        /**
         * Ids decide whether two items are the same entry, and full equality decides whether that
         * entry must be rebound.
         */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<SelfieOverlay>() {
            override fun areContentsTheSame(oldItem: SelfieOverlay, newItem: SelfieOverlay): Boolean = oldItem == newItem

            override fun areItemsTheSame(oldItem: SelfieOverlay, newItem: SelfieOverlay): Boolean = oldItem.id == newItem.id
        }
    }

    fun overlayAt(position: Int): SelfieOverlay = getItem(position)

    /**
     * Type 0 marks dynamic overlays and 1 static ones; onCreateViewHolder maps each type back to
     * its holder.
     */
    override fun getItemViewType(position: Int): Int = if (getItem(position).isDynamic) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        0 -> DynamicOverlayViewHolder(ItemOverlayDynamicBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        else -> ImageOverlayViewHolder(ItemOverlayImageBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Copied into a local so the null check below holds for the whole bind.
        val participant = participant
        val item = getItem(position)

        when (holder) {
            is DynamicOverlayViewHolder -> {
                // Clears what a recycled holder showed before, so an old overlay is not left
                // visible while the new one loads.
                holder.run()

                if (participant != null && participant.overlayDetails != null) {
                    val overlayView = ThemeColors.dynamicOverlayData().getOverlayView(holder.binding.root.context, participant)
                    holder.binding.dynamicOverlayImage.setImageBitmap(BitmapExt.renderToBitmap(overlayView))
                }

                holder.binding.overlayImage.load(item.imageUrl) {
                    placeholder(UiUtils.createLoadingIndicator(holder.itemView.context))
                }
            }
            is ImageOverlayViewHolder -> {
                holder.binding.overlayImage.load(item.imageUrl) {
                    placeholder(UiUtils.createLoadingIndicator(holder.itemView.context))
                }
            }
        }
    }
}
