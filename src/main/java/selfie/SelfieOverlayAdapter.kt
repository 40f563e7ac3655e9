/*
 * Shows the list of overlay names, with the row at selectedPosition fully opaque and the rest at
 * 40% alpha. A tap reports its position to onItemClick first, then moves the highlight here;
 * OverlayPageChangeCallback moves it the same way when the pager changes page.
 */
package selfie

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.recyclerview.widget.RecyclerView
import nu.veldezo.event_core.data.model.SelfieOverlay
import qd.ItemOverlayNameBinding

class SelfieOverlayAdapter(val onItemClick: (Int) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    @JvmField
    val items = arrayListOf<SelfieOverlay>()

    var selectedPosition = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = NameOverlayViewHolder(ItemOverlayNameBinding.inflate(LayoutInflater.from(parent.context), parent, false)) {
        onItemClick(it)

        // Move the selection to the clicked item and redraw both items
        if (it != selectedPosition) {
            val oldPosition = selectedPosition
            selectedPosition = it

            notifyItemChanged(oldPosition)
            notifyItemChanged(selectedPosition)
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = (holder as NameOverlayViewHolder).binding.run {
        val overlay = items[position]
        val isSelected = position == selectedPosition
        val isLast = position == items.lastIndex

        name.text = overlay.name
        name.alpha = when {
            isSelected -> 1f
            else -> 0.4f
        }

        // Spacers pad the list ends: spaceFirst shows only before the first row, spaceLast only
        // after the last, and spaceEnd on every row but the last.
        spaceFirst.isGone = holder.bindingAdapterPosition != 0
        spaceEnd.isGone = isLast
        spaceLast.isGone = !isLast
    }
}
