/*
 * Shows the race chips from the RaceItem lists submitted to this ListAdapter. DiffUtil matches
 * items by race id, so a changed selection or name rebinds the same chip rather than replacing it.
 * Each chip is a padded TextView built in code, and binding sets its label, selected state, colour
 * and click callback.
 */
package participants

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.mylaps.eventapp.euroeyescyclassics2021.R
import nu.veldezo.event_core.data.model.Race
import raceitems.RaceItem
import theme.ThemeColors

/**
 * The race chips of the participants screen: one per race, the chosen one marked; the race without a
 * name (id -1) stands for all races. A tap hands the race to [onRaceSelected].
 */
class RaceAdapter(
    private val onRaceSelected: (Race) -> Unit,
) : ListAdapter<RaceItem, RaceAdapter.RaceChipHolder>(diffCallback) {

    class RaceChipHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RaceChipHolder {
        /**
         * 12dp in pixels: at density 2.0 this gives 24px left and right, and 12px top and bottom.
         */
        val padding = (12 * parent.resources.displayMetrics.density).toInt()
        return RaceChipHolder(TextView(parent.context).apply {
            setPadding(padding, padding / 2, padding, padding / 2)
            layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
        })
    }

    override fun onBindViewHolder(holder: RaceChipHolder, position: Int) {
        val item = getItem(position)
        holder.text.apply {
            text = item.race.name.ifEmpty { context.getString(R.string.find_participants_all_races) }
            isSelected = item.selected
            // Both branches set a colour, because a recycled holder would otherwise keep the
            // colour of the chip it showed before.
            if (item.selected) setTextColor(ThemeColors.primaryColor()) else setTextColor(android.graphics.Color.GRAY)
            // The listener captures this item's race, so it is replaced on every bind.
            setOnClickListener { onRaceSelected(item.race) }
        }
    }

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<RaceItem>() {
            override fun areItemsTheSame(oldItem: RaceItem, newItem: RaceItem) = oldItem.race.id == newItem.race.id
            override fun areContentsTheSame(oldItem: RaceItem, newItem: RaceItem) = oldItem == newItem
        }
    }
}
