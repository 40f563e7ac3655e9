/*
 * Shows rankings as a row of plain TextView chips that are built in code, not inflated. The
 * ListAdapter diffs submitted lists by ranking id and by full item equality. A change of the
 * selected flag therefore rebinds only the chips whose state changed. A tap resolves the chip's
 * current position to its item and passes that item to listener.
 */
package ranking

import android.graphics.Typeface
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import model.RankingItem
import theme.ThemeColors

/** The rankings of the selected race as a row of chips; the selected one is drawn in the event's colour. */
class RankingsAdapter(private val listener: (RankingItem) -> Unit) :
    ListAdapter<RankingItem, RankingsAdapter.ChipHolder>(DIFF) {

    class ChipHolder(val text: TextView) : RecyclerView.ViewHolder(text) {
        /**
         * These colours are captured before any bind sets a colour, so they hold the TextView's
         * defaults. This lets a recycled chip drop the selected colour.
         */
        val defaultColors = text.textColors
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChipHolder {
        // This converts 12 dp to pixels. At density 2.0 it gives 24 px on the sides and 12 px
        // above and below.
        val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, parent.resources.displayMetrics).toInt()
        val text = TextView(parent.context).apply { setPadding(padding, padding / 2, padding, padding / 2) }
        // The click listener reads the holder's position at tap time. A chip being removed reports
        // NO_POSITION, which getItemOrNull turns into null, so the tap is ignored.
        return ChipHolder(text).also { holder ->
            text.setOnClickListener { getItemOrNull(holder.bindingAdapterPosition)?.let(listener) }
        }
    }

    override fun onBindViewHolder(holder: ChipHolder, position: Int) {
        val item = getItem(position)
        holder.text.text = item.ranking.name
        holder.text.isSelected = item.selected
        holder.text.setTypeface(null, if (item.selected) Typeface.BOLD else Typeface.NORMAL)
        // Both branches set a colour, because a recycled holder may still carry the colour of the
        // previous item.
        if (item.selected) holder.text.setTextColor(ThemeColors.primary) else holder.text.setTextColor(holder.defaultColors)
    }

    private fun getItemOrNull(position: Int): RankingItem? = currentList.getOrNull(position)

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<RankingItem>() {
            override fun areItemsTheSame(oldItem: RankingItem, newItem: RankingItem) = oldItem.ranking.id == newItem.ranking.id
            override fun areContentsTheSame(oldItem: RankingItem, newItem: RankingItem) = oldItem == newItem
        }
    }
}
