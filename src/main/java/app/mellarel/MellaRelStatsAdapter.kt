/*
 * Shows a multi-sport race's legs as a list in which a transition row sits between each pair of
 * consecutive leg rows, built by setItems. Both kinds of row show a duration. While the race state
 * is DURING, binding starts a coroutine timer for each holder that rewrites that text every
 * second; otherwise the text is set once. Each holder keeps its running job, and the adapter
 * cancels it before every rebind and on recycling, so at most one timer writes to a row. setItems
 * must run before any binding, because it sets the state that binding reads.
 */
package app.mellarel

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.databinding.ItemMellarelStatsBinding
import app.databinding.ItemMellarelStatsTransitionBinding
import app.model.MultiSportStatsTransition
import app.util.formatDistance
import com.mylaps.eventapp.euroeyescyclassics2021.R
import nu.veldezo.event_core.data.model.MellaRelStatsItem
import nu.veldezo.event_core.data.model.RaceState

class MellaRelStatsAdapter(
    private val lifecycleOwner: LifecycleOwner,
) : ListAdapter<Any, RecyclerView.ViewHolder>(DiffCallback) {

    /**
     * Race state from the latest setItems call. Every bind reads it, so binding before the first
     * setItems throws because the property is still uninitialised.
     */
    private lateinit var state: RaceState

    /**
     * Transitions map to type 1 and every other item, leg or not, to type 0. An item of an unknown
     * class therefore gets a leg holder and then fails the cast in onBindViewHolder.
     */
    override fun getItemViewType(i: Int): Int {
        return when (getItem(i)) {
            is MellaRelStatsItem -> 0
            is MultiSportStatsTransition -> 1
            else -> 0
        }
    }

    /**
     * Type 0 inflates the leg row, which needs distance, duration and icon views; any other type
     * inflates the transition row, which needs only a duration view. Both layouts must have a
     * LinearLayoutCompat root, or the cast throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        return when (i) {
            0 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_mellarel_stats, parent, false)
                // Each required view must be present in the inflated layout
                val distance = ViewBindings.findChildViewById<TextView>(view, R.id.distance)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.distance)
                    )
                val duration = ViewBindings.findChildViewById<TextView>(view, R.id.duration)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.duration)
                    )
                val icon = ViewBindings.findChildViewById<ImageView>(view, R.id.icon)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.icon)
                    )
                val binding = ItemMellarelStatsBinding(view as LinearLayoutCompat, distance, duration, icon, 0)
                StatsItemViewHolder(binding, lifecycleOwner)
            }

            else -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_mellarel_stats_transition, parent, false)
                val duration = ViewBindings.findChildViewById<TextView>(view, R.id.duration)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.duration)
                    )
                val binding = ItemMellarelStatsTransitionBinding(view as LinearLayoutCompat, duration, 2)
                TransitionItemViewHolder(binding, lifecycleOwner)
            }
        }
    }

    /**
     * Sets the fixed parts of a row, then uses the stored race state to choose between a live
     * timer and a duration written once.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)

        when (holder) {
            is StatsItemViewHolder -> {
                // View types pair this holder with MellaRelStatsItem; an item of another class
                // makes this cast throw.
                item as MellaRelStatsItem

                // The icon comes from the leg's sport, and the distance is formatted with its unit
                // and two decimal places.
                holder.binding.apply {
                    (this.icon as ImageView).setImageResource(item.sport.iconRes)
                    (this.distance as TextView).text = item.distance.formatDistance(
                        holder.itemView.context,
                        appendUnit = true,
                        decimalPlaces = 2
                    )
                }

                // Cancel a timer that may still be running for this holder
                holder.timerJob?.cancel(null)
                // For any state other than DURING the field stays null, so a later cancel on
                // recycling finds nothing to stop.
                holder.timerJob = null

                // Only DURING gets a ticking timer. For any other state the duration is written
                // once and stays until the next bind.
                when (state) {
                    RaceState.DURING -> {
                        holder.timerJob = StatsItemTimer(holder, item).start()
                    }

                    else -> {
                        (holder.binding.duration as TextView).text = item.durationText()
                    }
                }
            }

            is TransitionItemViewHolder -> {
                // Same rule as for legs: a transition holder must be bound to a
                // MultiSportStatsTransition, or this cast throws.
                item as MultiSportStatsTransition

                // Cancelling first means a rebound holder never runs two loops that write to the
                // same duration view.
                holder.timerJob?.cancel(null)
                holder.timerJob = null

                when (state) {
                    RaceState.DURING -> {
                        holder.timerJob = TransitionItemTimer(holder, item).start()
                    }

                    else -> {
                        (holder.binding.duration as TextView).text = item.durationText()
                    }
                }
            }
        }
    }

    /**
     * Stops the timer of a holder that leaves the screen, so its loop does not keep writing into a
     * view that will soon show another item.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        when (holder) {
            is StatsItemViewHolder -> {
                holder.timerJob?.cancel(null)
                holder.timerJob = null
            }

            is TransitionItemViewHolder -> {
                holder.timerJob?.cancel(null)
                holder.timerJob = null
            }
        }
    }

    /**
     * Stores the state before submitting, so rows bound from the new list read the new state;
     * runnable is passed on to submitList as its commit callback. For example, legs [A, B, C]
     * become [A, T(A.end, B.start), B, T(B.end, C.start), C], and an empty list stays empty
     * because reduceOrNull never calls the lambda.
     */
    fun setItems(items: List<MellaRelStatsItem>, state: RaceState, runnable: Runnable?) {
        this.state = state

        val listItems = buildList<Any> {
            // A transition is added between each pair of consecutive items
            items.reduceOrNull { acc, item ->
                if (isEmpty()) add(acc)

                // Each transition runs from the earlier leg's end time to the later leg's start
                // time.
                add(MultiSportStatsTransition(acc.endTime, item.startTime))
                add(item)

                // Returning the current leg makes it acc for the next pair, so the leg appears
                // once and still bounds both of its transitions.
                item
            }
            // A lone item (the first leg under way) is never reduced, so it is added as it is.
            if (items.size == 1) addAll(items)
        }

        submitList(listItems, runnable)
    }

    companion object {
        /**
         * Two items count as the same when their classes match, so DiffUtil can match any leg with
         * any other leg, and any transition with any other transition.
         */
        @Deprecated("Rely on animation")
        private val DiffCallback = object : DiffUtil.ItemCallback<Any>() {
            // Equals decides whether a matched row needs rebinding. A changed leg is bound again,
            // and that bind also restarts its timer.
            @SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
            override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem::class == newItem::class
        }
    }
}
