/*
 * Shows participants as pager items in a RecyclerView, comparing lists by id and by equality. Each
 * bind cancels the holder's previous job, resets the holder and fills in the name, initials,
 * number and avatar. It then branches on race state. During a race it launches an update coroutine
 * that is kept both on the holder and in a shared job list; otherwise it binds a static status.
 */
package app.tracking

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.PagerItemParticipantBinding
import app.participant.ParticipantCoroutine
import app.participant.ParticipantViewHolder
import coil.load
import kotlinx.coroutines.Job
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.RaceState

class ParticipantAdapter(
    private val coroutineScope: LifecycleCoroutineScope,
    private val onClick: (Participant) -> Unit
) : ListAdapter<Participant, RecyclerView.ViewHolder>(diffCallback) {

    // Keep references to active  update jobs
    private val pendingJobs = mutableListOf<Job>()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(holder is ParticipantViewHolder) {
            val participant = getItem(position)

            // Clear related
            holder.job?.cancel()
            holder.reset()

            // Profile state
            holder.binding.followButton.setProfileState(participant)

            // Full name
            holder.binding.name.text = participant.fullName()

            // Initials
            holder.binding.initials.text = participant.initials()

            // Number
            holder.binding.number.text = participant.formattedNumber()

            // Check for profile picture
            participant.profile?.avatarUrl?.let {
                holder.binding.image.load(it)
            }

            // Show/hide initials
            holder.binding.initials.isVisible = participant.profile?.avatarUrl == null

            // Only set progress when the race is taking place
            when(participant.race.raceState) {
                // launchWhenResumed on the holder's scope runs the update loop only while that
                // lifecycle is at least resumed, and suspends it otherwise.
                RaceState.DURING -> {

                    // While in race, start a coroutine loop to update passing data
                    val job = holder.scope.launchWhenResumed(ParticipantCoroutine(holder, participant))
                    // Finished jobs are removed before the new one is added, so the list does not
                    // grow with every bind during a race.
                    pendingJobs.removeAll { !it.isActive }
                    pendingJobs += job
                    holder.job = job
                }
                // Before or after the race only a fixed status is shown; any other state binds
                // neither a status nor updates.
                RaceState.BEFORE, RaceState.AFTER -> {
                    holder.bindStatus(participant)
                }
                else -> {}
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = PagerItemParticipantBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // The holder reports a position, and the item is looked up at click time rather than
        // captured when the holder is created.
        return ParticipantViewHolder(binding, coroutineScope) { position ->
            onClick(getItem(position))
        }
    }

    /**
     * Stop all running coroutines when adapter is detached
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        // Cancels every job this adapter still tracks, including any already cancelled on
        // recycle.
        pendingJobs.forEach { it.cancel() }
        pendingJobs.clear()
    }

    /**
     * Stop running coroutines for recycled viewholders
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if(holder is ParticipantViewHolder) {
            // The job is only cancelled here; it stays in pendingJobs until a later bind removes
            // it or detach clears the list.
            holder.job?.cancel()
        }
    }

    companion object {
        /**
         * Rows match when their ids are equal, and contents are compared with equals, so any
         * differing field rebinds the row.
         */
        val diffCallback = object : DiffUtil.ItemCallback<Participant>() {
            override fun areItemsTheSame(oldItem: Participant, newItem: Participant): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: Participant, newItem: Participant): Boolean {
                return oldItem == newItem
            }
        }
    }
}
