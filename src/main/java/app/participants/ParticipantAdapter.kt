/*
 * Shows a list of participants in a RecyclerView, mixing Participant rows with two string
 * placeholder rows, "empty" and "load_next", that submitParticipants appends. getItemViewType maps
 * each entry to a type, onCreateViewHolder builds a holder for it and onBindViewHolder fills it.
 * For a participant whose race is running, binding starts a coroutine that refreshes the row once
 * a second. Each such job is kept on its holder, so rebinding or recycling cancels it, and in
 * loadJobs, so cancelLoadJobs or detaching from the RecyclerView cancels every job still listed.
 */
package app.participants

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import coil.load
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import app.extensions.applyForFeature as withFeatures
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.RaceState
import nu.veldezo.event_core.data.model.Sport
import nu.veldezo.event_core.global.Feature
import pe.GenericViewHolderFactory
import qd.ItemParticipantBinding
import qd.ItemParticipantGlobalBinding
import qf.EmptyStateViewHolder
import com.mylaps.eventapp.euroeyescyclassics2021.R

/**
 * lifecycleOwner is the coroutine scope the refresh loops run in; isGlobal switches participant
 * rows to the global layout.
 */
class ParticipantAdapter(
    private val lifecycleOwner: LifecycleCoroutineScope,
    private val isGlobal: Boolean = false,
    private val showEmptyState: Boolean = false,
    private val onItemClick: (Any) -> Unit = {},
    private val onEmptyButtonClicked: () -> Unit = {},
    private val onLoadNext: () -> Unit = {},
) : ListAdapter<Any, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    companion object {
        /** [submitParticipants] for the Java observers; [flags] is kept for the callers' form. */
        @JvmStatic
        fun submit(
            adapter: ParticipantAdapter,
            items: List<Participant>,
            canLoadNext: Boolean,
            commitCallback: (() -> Unit)?,
            @Suppress("UNUSED_PARAMETER") flags: Int,
        ) = adapter.submitParticipants(items, canLoadNext, commitCallback)

        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Any>() {
            // Because placeholder strings never match, a change such as "load_next" to "empty" is
            // a removal plus an insertion rather than an update of one row.
            override fun areItemsTheSame(oldItem: Any, newItem: Any) =
                when {
                    // Placeholder items are never the same
                    oldItem is String || newItem is String -> false
                    // By default only the ID matters
                    oldItem is Participant && newItem is Participant ->
                        oldItem.id == newItem.id
                    // Fall back to class type
                    else -> oldItem::class == newItem::class
                }


            // Contents are compared with equals, so for Participant its own equals decides whether
            // a matched row is rebound.
            @SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem
        }
    }

    // Wraps the participants in a new list and adds at most one placeholder at the end: with no
    // items and showEmptyState it adds "empty", else if canLoadNext it adds "load_next". For
    // example, three participants with canLoadNext give four entries ending in "load_next", and no
    // items with showEmptyState false but canLoadNext true give just "load_next".
    fun submitParticipants(
        items: List<Participant>,
        canLoadNext: Boolean = false,
        commitCallback: (() -> Unit)? = null,
    ) {
        submitList(
            mutableListOf<Any>().apply {
                addAll(items)

                if (size == 0 && showEmptyState) {
                    // If we have no items then add empty state sign
                    add("empty")
                } else if (canLoadNext) {
                    // If we have items to load then add "load next"
                    add("load_next")
                }
            }
        ) {
            // Runs after ListAdapter has committed the new list, so the caller sees the rows
            // already in place.
            commitCallback?.invoke()
        }
    }

    // Types are 0 for a plain participant, 1 for a participant with isGlobal, 2 for the
    // "load_next" row and 3 for the "empty" row; any other entry also falls to 0.
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)

        return when {
            item is String && item == "load_next" -> 2
            item is String && item == "empty" -> 3
            item is Participant && isGlobal -> 1
            else -> 0
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Clicks give back the adapter position, and the item is read from the current list at
            // click time.
            0 -> ParticipantViewHolder(
                ItemParticipantBinding.bind(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.item_participant, parent, false
                    )
                ),
                lifecycleOwner
            ) { pos ->
                onItemClick.invoke(getItem(pos) as Participant)
            }

            // The click passes the participant's event instead of the participant, and does
            // nothing when the event is null.
            1 -> GlobalParticipantViewHolder(
                ItemParticipantGlobalBinding.bind(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.item_participant_global, parent, false
                    )
                ),
                lifecycleOwner
            ) { pos ->
                (getItem(pos) as Participant).event?.let { e ->
                    onItemClick.invoke(e)
                }
            }

            // Type 3 shows the empty state whose button calls onEmptyButtonClicked; type 2, the
            // "load_next" row, has no branch and gets the generic holder.
            3 -> EmptyStateViewHolder.create(parent) {
                onEmptyButtonClicked()
            }

            else -> GenericViewHolderFactory.create(parent)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)

        // Counts the whole list, placeholders included: with three participants and a "load_next"
        // row the size is 4, so only position 3 is the bottom and the third participant at
        // position 2 still shows its divider.
        val isBottom = position == (currentList.size - 1)

        when (holder) {
            is ParticipantViewHolder -> {
                val participant = item as Participant

                // Holders are reused, so the refresh loop left from the previous participant is
                // cancelled and the old image cleared first; otherwise that loop would keep
                // writing another participant's status into this row.
                holder.timerJob?.cancel()
                holder.clear()

                holder.binding.followButton.withFeatures(
                    arrayOf(Feature.LIVE_TRACKING),
                    true
                ) {
                    setProfileState(participant)
                }

                holder.binding.startNumber.text = participant.startNumber ?: ""

                // The photo is loaded only when an image URL exists; otherwise the initials show,
                // and the clear above keeps an earlier photo from staying in place.
                participant.profile?.imageUrl?.let {
                    holder.binding.image.load(it)
                }
                holder.binding.initials.text = participant.initials

                holder.binding.initials.isVisible =
                    participant.profile?.imageUrl == null

                holder.binding.divider.isVisible = !isBottom

                holder.binding.name.text = participant.fullName

                when (participant.state.raceState) {
                    RaceState.BEFORE,
                    RaceState.AFTER -> holder.updateStatus(participant)

                    RaceState.DURING -> {
                        // Keep the status up to date while the race is running
                        holder.lifecycleOwner.launchWhenResumed {
                            while (isActive) {
                                holder.updateStatus(participant)
                                delay(1000L)
                            }
                        }.apply {
                            // Finished jobs are pruned before adding, so loadJobs does not grow
                            // with every bind; the job is also stored on the holder so the next
                            // bind or onViewRecycled can cancel it.
                            loadJobs.removeAll { !it.isActive }
                            loadJobs.add(this)
                            holder.timerJob = this
                        }
                    }
                }
            }

            is GlobalParticipantViewHolder -> {
                val participant = item as Participant

                // Same reuse rule as for plain rows: stop the old progress loop and clear the old
                // image first.
                holder.autoUpdateJob?.cancel()
                holder.clear()

                holder.binding.followButton.setProfileState(participant)
                holder.binding.followButton.setLoading(false)

                holder.binding.eventName.text = participant.event?.name
                holder.binding.eventName.isVisible = participant.event != null

                participant.profile?.imageUrl?.let {
                    holder.binding.image.load(it)
                }
                holder.binding.initials.text = participant.initials
                holder.binding.initials.isVisible = participant.profile?.imageUrl == null

                holder.binding.divider.isVisible = !isBottom

                holder.binding.name.text = participant.fullName

                // A missing race counts as UNKNOWN, and UNKNOWN hides the sport view without
                // calling setSport.
                val sport = participant.race?.sport ?: Sport.UNKNOWN
                if (sport != Sport.UNKNOWN) {
                    holder.binding.sport.setSport(sport)
                }
                holder.binding.sport.isVisible = sport != Sport.UNKNOWN

                // Only the progress bar is refreshed over time here; the other views are set once
                // per bind.
                when (participant.state.raceState) {
                    RaceState.BEFORE,
                    RaceState.AFTER -> holder.binding.progress.setProgress(
                        participant.progressInfo().percentage
                    )

                    RaceState.DURING -> {
                        // Keep the progress up to date while the race is running
                        holder.lifecycleOwner.launchWhenResumed {
                            while (isActive) {
                                holder.binding.progress.setProgress(
                                    participant.progressInfo().percentage
                                )
                                delay(1000L)
                            }
                        }.apply {
                            loadJobs.removeAll { !it.isActive }
                            loadJobs.add(this)
                            holder.autoUpdateJob = this
                        }
                    }
                }
            }

            is GenericViewHolderFactory -> {
                // When the holder is a GenericViewHolderFactory, binding it calls onLoadNext, so
                // the next page is requested each time that row is bound.
                onLoadNext()
            }
        }
    }

    // A recycled row stops its refresh loop so no loop keeps updating an off-screen holder; its
    // job stays in loadJobs until a later bind prunes it.
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        when (holder) {
            is ParticipantViewHolder -> {
                holder.timerJob?.cancel()
            }

            is GlobalParticipantViewHolder -> {
                holder.autoUpdateJob?.cancel()
            }
        }
    }

    // Jobs
    private val loadJobs = mutableListOf<Job>()

    // Cancels every refresh job still listed, then empties the list, so later binds start from an
    // empty list.
    fun cancelLoadJobs() {
        loadJobs.forEach {
            it.cancel()
        }
        loadJobs.clear()
    }

    // Detaching the adapter from its RecyclerView stops all listed refresh loops.
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        cancelLoadJobs()
    }
}
