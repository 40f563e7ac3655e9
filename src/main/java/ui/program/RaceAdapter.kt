/*
 * Lists the program's races, each row showing a start or finish icon, the name, a divider hidden
 * on the last row and a status, and passes a tapped race to onRaceClick. Rows of races not yet
 * started run a coroutine that rewrites a countdown each second; the holder keeps that job and so
 * does timers. Binding, recycling and detaching cancel a row's job, and reattaching a row with a
 * cancelled job binds it again.
 */
package ui.program

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.mylaps.eventapp.euroeyescyclassics2021.R
import databinding.ItemProgramRaceBinding
import formatting.DateFormatter
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import nu.veldezo.event_core.data.model.Icon
import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.data.model.RaceState
import java.time.Duration
import java.time.ZonedDateTime

class RaceAdapter(
    private val coroutineScope: LifecycleCoroutineScope,
    private val onRaceClick: (Race) -> Unit
) : ListAdapter<Race, RaceViewHolder>(diffCallback) {

    /**
     * The countdowns started and not ended at a later bind, kept so all can be cancelled
     * together when the adapter leaves the
     * RecyclerView.
     */
    private val timers = mutableListOf<Job>()

    companion object {
        private val diffCallback = RaceDiffCallback()
    }

    class RaceDiffCallback : DiffUtil.ItemCallback<Race>() {
        override fun areItemsTheSame(oldItem: Race, newItem: Race): Boolean {
            // Rows match by id, so a race whose state changes is rebound in place rather than
            // removed and inserted.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: Race, newItem: Race): Boolean {
            return oldItem == newItem
        }
    }

    override fun onBindViewHolder(holder: RaceViewHolder, position: Int) {
        val item = getItem(position)
        // Only the final row hides its divider; onCurrentListChanged rebinds a row that stops
        // being last.
        val lastItem = currentList.lastIndex == position
        val context = holder.binding.root.context

        // A reused holder may still run the countdown of the race it showed before, which would
        // keep overwriting this row's status.
        holder.cancelStatusUpdate()

        val raceImage = when (item.state) {
            RaceState.BEFORE, RaceState.DURING -> Icon.START
            RaceState.AFTER -> Icon.FINISH
        }

        holder.binding.icon.setImageResource(raceImage.imageRes)
        holder.binding.name.text = item.name

        with(holder.binding.divider) {
            visibility = if (lastItem) View.GONE else View.VISIBLE
        }

        when (item.state) {
            RaceState.BEFORE -> {
                // Each unit label contributes only its last character, so the status reads as four
                // numbers each followed by one letter.
                val dayT = context.getString(R.string.timeline_counter_unit_days).last()
                val hourT = context.getString(R.string.timeline_counter_unit_hours).last()
                val minuteT = context.getString(R.string.timeline_counter_unit_minutes).last()
                val secondT = context.getString(R.string.timeline_counter_unit_seconds).last()
                val format =
                    "%s$dayT %s$hourT %s$minuteT %s$secondT"

                // Refresh the countdown to the race start every second
                val updateCountdown = holder.coroutineScope.launchWhenResumed {
                    while (isActive) {
                        var duration = Duration.between(ZonedDateTime.now(), item.startTime)
                        // Once the start has passed while the state still says BEFORE, the
                        // countdown shows zero: a start 5 seconds ago gives minus 5 seconds,
                        // clamped to zero.
                        if (duration.isNegative) duration = Duration.ZERO
                        holder.binding.status.text = DateFormatter.format(
                            duration,
                            false,
                            format,
                            15
                        )
                        delay(1_000)
                    }
                }

                // Finished jobs are dropped before the new one is added, so timers does not keep
                // every past countdown.
                timers.removeAll { !it.isActive }
                timers += updateCountdown
                holder.statusJob = updateCountdown
            }
            RaceState.DURING -> {
                holder.binding.status.text = context.getString(R.string.program_race_status_during)
            }
            RaceState.AFTER -> {
                holder.binding.status.text = context.getString(R.string.program_race_status_after)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RaceViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_program_race, parent, false)

        // Bind the child views, reporting the first one that is missing
        var missingId = R.id.arrow
        // missingId is set before each lookup, so the exception names the first absent view: if
        // arrow is found but divider is not, it names divider.
        val arrow = ViewBindings.findChildViewById<ImageView>(view, R.id.arrow)
        if (arrow != null) {
            missingId = R.id.divider
            val divider = ViewBindings.findChildViewById<View>(view, R.id.divider)
            if (divider != null) {
                missingId = R.id.icon
                val icon = ViewBindings.findChildViewById<ImageView>(view, R.id.icon)
                if (icon != null) {
                    missingId = R.id.name
                    val name = ViewBindings.findChildViewById<TextView>(view, R.id.name)
                    if (name != null) {
                        missingId = R.id.status
                        val status = ViewBindings.findChildViewById<TextView>(view, R.id.status)
                        if (status != null) {
                            // The layout root must be a ConstraintLayout; any other root fails
                            // this cast.
                            val root = view as ConstraintLayout
                            return RaceViewHolder(
                                ItemProgramRaceBinding(root, arrow, divider, icon, name, status),
                                coroutineScope = coroutineScope,
                                clickHandler = { position -> onRaceClick(getItem(position)) }
                            )
                        }
                    }
                }
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        // Stop timers
        timers.forEach { it.cancel() }
        timers.clear()
    }

    override fun onViewDetachedFromWindow(holder: RaceViewHolder) {
        holder.cancelStatusUpdate()
    }

    /**
     * A row back on screen from the view cache is not bound again, so the countdown that its
     * detach cancelled starts again here.
     */
    override fun onViewAttachedToWindow(holder: RaceViewHolder) {
        // Rows without a cancelled job skip this, as do rows no longer in the adapter, whose
        // position is NO_POSITION.
        if (holder.statusJob?.isCancelled == true && holder.bindingAdapterPosition != RecyclerView.NO_POSITION) {
            onBindViewHolder(holder, holder.bindingAdapterPosition)
        }
    }

    /**
     * The row that was last before rows were added keeps no hidden divider: it is bound again.
     */
    override fun onCurrentListChanged(previousList: MutableList<Race>, currentList: MutableList<Race>) {
        // With [A, B] becoming [A, B, C], former last B sits at index 1, below the new last index
        // 2, so row 1 is rebound; a former last that is gone or still last rebinds nothing.
        val formerLast = currentList.indexOfFirst { it.id == previousList.lastOrNull()?.id }
        if (formerLast in 0 until currentList.lastIndex) notifyItemChanged(formerLast)
    }

    override fun onViewRecycled(holder: RaceViewHolder) {
        // A recycled holder's countdown stops so it does not write into a view about to show
        // another race.
        holder.cancelStatusUpdate()
    }
}
