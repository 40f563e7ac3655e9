/*
 * Flattens per-sport split lists into one mixed list of transition headers, column-header
 * placeholders and splits, and shows that list in a RecyclerView. submitSplits builds the list for
 * ListAdapter, and SplitDiffCallback matches old and new rows. getItemViewType maps each item's
 * class to an int, onCreateViewHolder inflates and hand-binds the matching layout, and
 * onBindViewHolder fills split and transition rows. The order built by submitSplits is what places
 * each LoadingItem as a column header under its sport's transition header.
 */
package ui.splits

import adapter.LoadingItem
import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.mylaps.eventapp.euroeyescyclassics2021.R
import databinding.ItemSplitBinding
import databinding.ItemSplitHeaderBinding
import databinding.ItemSportTransitionBinding
import formatting.asDurationString
import java.time.Duration
import kotlin.math.roundToInt
import nu.veldezo.event_core.data.model.Split
import nu.veldezo.event_core.data.model.SportSplits
import nu.veldezo.event_core.data.model.SportTransitionHeader
import preferences.UnitPreferences

/**
 * [ListAdapter] implementation that shows splits.
 * Supports displaying of sport transition headers and behaviour differs slightly depending on the number of sports.
 */
class SplitsAdapter : ListAdapter<Any, RecyclerView.ViewHolder>(diffCallback) {

    companion object {
        /**
         * A single callback instance is kept in the companion so it exists before the superclass
         * constructor receives it. It has no fields, so sharing it across adapters mixes no data.
         */
        private val diffCallback = SplitDiffCallback()
    }

    /**
     * These ints must match the branches of onCreateViewHolder: 2 gives a transition row, 1 gives
     * a split row, and 0, used for LoadingItem, gives the split header layout. Any other item
     * class throws, so submitted lists may hold only these three classes.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is SportTransitionHeader -> 2
            is Split -> 1
            is LoadingItem -> 0
            else -> throw IllegalStateException("No view type implemented.")
        }
    }

    /**
     * missingId is moved forward before each lookup, so a failed lookup names exactly that child;
     * for example, R.id.line is named when the icon exists but the line does not.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Each layout is bound by hand; the first missing child view is reported.
        when (viewType) {
            2 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_sport_transition, parent, false)
                var missingId = R.id.icon
                val icon: ImageView? = ViewBindings.findChildViewById(view, R.id.icon)
                if (icon != null) {
                    missingId = R.id.line
                    val line: View? = ViewBindings.findChildViewById(view, R.id.line)
                    if (line != null) {
                        missingId = R.id.time
                        val time: TextView? = ViewBindings.findChildViewById(view, R.id.time)
                        if (time != null) {
                            // The cast needs the inflated root to be a LinearLayout; another root
                            // type throws ClassCastException here instead of the missing-view
                            // exception.
                            return TransitionViewHolder(ItemSportTransitionBinding(view as LinearLayout, icon, line, time))
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            1 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_split, parent, false)
                var missingId = R.id.pace
                val pace: TextView? = ViewBindings.findChildViewById(view, R.id.pace)
                if (pace != null) {
                    missingId = R.id.progressBar
                    val progressBar: LinearProgressIndicator? = ViewBindings.findChildViewById(view, R.id.progressBar)
                    if (progressBar != null) {
                        missingId = R.id.splitDuration
                        val splitDuration: TextView? = ViewBindings.findChildViewById(view, R.id.splitDuration)
                        if (splitDuration != null) {
                            missingId = R.id.splitName
                            val splitName: TextView? = ViewBindings.findChildViewById(view, R.id.splitName)
                            if (splitName != null) {
                                return SplitViewHolder(
                                    ItemSplitBinding(view as LinearLayout, pace, progressBar, splitDuration, splitName)
                                )
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            // Type 0 serves LoadingItem, so that placeholder is drawn with the split header
            // layout, and its HeaderViewHolder gets no binding later.
            0 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_split_header, parent, false)
                var missingId = R.id.pace
                val pace: TextView? = ViewBindings.findChildViewById(view, R.id.pace)
                if (pace != null) {
                    missingId = R.id.splitDuration
                    val splitDuration: TextView? = ViewBindings.findChildViewById(view, R.id.splitDuration)
                    if (splitDuration != null) {
                        missingId = R.id.splitName
                        val splitName: TextView? = ViewBindings.findChildViewById(view, R.id.splitName)
                        if (splitName != null) {
                            return HeaderViewHolder(ItemSplitHeaderBinding(view as LinearLayout, pace, splitDuration, splitName))
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            else -> {
                throw IllegalStateException("No viewholder implemented for this view type.")
            }
        }
    }

    /**
     * Holders are told apart by class, and the item casts hold because getItemViewType chose the
     * holder from the same item class. HeaderViewHolder rows are left untouched.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        if (holder is SplitViewHolder) {
            item as Split
            val binding = holder.binding
            binding.splitName.text = item.name
            // Pace is shown only for a positive duration, which is scaled by the unit's paceFactor
            // and truncated to whole milliseconds; for example, 150000 ms with a factor of 2.0
            // gives 300000 ms. Zero or a negative duration gives "-".
            binding.pace.text = item.duration.takeIf { it > 0 }?.let { mills ->
                val unit = UnitPreferences.unitDistance
                Duration.ofMillis((unit.paceFactor * mills).toLong()).asDurationString(true)
            } ?: "-"
            // A zero total duration counts as missing and shows "-" instead of a formatted zero.
            binding.splitDuration.text = item.totalDuration.takeIf { !it.isZero }?.asDurationString(true) ?: "-"
            // Rounds to the nearest whole percent, so 42.5 becomes 43.
            binding.progressBar.progress = item.progressPercentage.roundToInt()
        } else if (holder is TransitionViewHolder) {
            item as SportTransitionHeader
            val binding = holder.binding
            binding.icon.setImageResource(item.sport.iconRes)
            // With no transition time, both the time text and the line are hidden, leaving only
            // the sport icon.
            binding.time.isVisible = item.time != null
            binding.line.isVisible = item.time != null
            val time = item.time
            if (time != null) {
                binding.time.text = holder.itemView.context.getString(R.string.mellarel_splits_transition, time.asDurationString(false))
            }
        }
    }

    /**
     * Submit a new set of splits to the adapter.
     * In this case "set of splits" may contain one or multiple [SportSplits].
     */
    fun submitSplits(sportSplits: List<SportSplits>, runnable: Runnable) {
        val splits = buildList<Any> {
            // An empty input skips this branch and the loop below adds nothing, so an empty list
            // is submitted.
            if (sportSplits.size == 1) {
                // If there is only one sport, we add it as is.
                val splits = sportSplits.firstOrNull()
                addAll(splits?.splits ?: emptyList<Any>())
            } else {
                // If there are multiple sports, we add a transition header before each set of splits.
                for (splits in sportSplits) {
                    // Each sport adds its header, then a LoadingItem, then its splits; two sports
                    // with 3 and 2 splits give 9 items.
                    add(SportTransitionHeader(splits.sport, splits.time))
                    add(LoadingItem)
                    addAll(splits.splits)
                }
            }
        }

        // ListAdapter diffs the new list against the current one in the background and runs the
        // runnable once the new list is applied.
        submitList(splits, runnable)
    }

    /**
     * Diff callback for the items of the splits list.
     */
    class SplitDiffCallback : DiffUtil.ItemCallback<Any>() {
        /**
         * Splits are matched by name alone, so two splits with the same name count as one row. Any
         * other item matches every item of its own class, which leaves areContentsTheSame to
         * decide whether it is rebound.
         */
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
            return if (oldItem is Split && newItem is Split) {
                oldItem.name == newItem.name
            } else {
                oldItem::class == newItem::class
            }
        }

        /**
         * Contents are compared with the items' equals, which this lint suppression allows for
         * Any; a class without its own equals compares by identity.
         */
        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
            return oldItem == newItem
        }
    }
}
