/*
 * Builds the timeline's horizontal strip from a mixed list in which each item's class, or the
 * marker string "no_profile", picks its row type. Profile and Participant rows show a name with a
 * picture or initials, then launch a coroutine on the row's lifecycle scope that keeps its
 * progress stats updated. The job lives in the holder, so binding and recycling both cancel it.
 * Diffing uses UpdatesAdapter.DiffCallback.
 */
package timeline

import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import coil.ImageLoader
import coil.load
import com.mylaps.eventapp.euroeyescyclassics2021.R
import databinding.ItemParticipantBinding
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.Profile
import viewholders.ButtonViewHolder
import viewholders.HorizontalParticipantViewHolder
import viewholders.HorizontalProfileViewHolder
import viewholders.autoUpdateStats

/**
 * The timeline's strip of followed participants: the own profile (or "no_profile", a button to
 * create one), the followed participants with their live progress, and "add", a button to find
 * more. A tap on a profile or participant hands it to [onParticipantClicked].
 */
class FollowingAdapter(
    private val imageLoader: ImageLoader,
    private val onParticipantClicked: (Any) -> Unit,
    private val openProfileAction: () -> Unit,
    private val findParticipants: () -> Unit,
) : ListAdapter<Any, RecyclerView.ViewHolder>(UpdatesAdapter.DiffCallback()) {

    /**
     * Anything that is not a Profile, a Participant or "no_profile" gets the add button. For
     * example, any other marker object ends up as TYPE_ADD.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is Profile -> TYPE_PROFILE
        is Participant -> TYPE_PARTICIPANT
        "no_profile" -> TYPE_NO_PROFILE
        else -> TYPE_ADD
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The view tree's lifecycle owner is used first; otherwise the parent's context must
        // itself be a LifecycleOwner for the cast to succeed.
        val owner = ViewTreeLifecycleOwner.get(parent) ?: parent.context as LifecycleOwner
        return when (viewType) {
            // The click hands back a position, and the item is looked up at click time, so it
            // reflects the list as it is then.
            TYPE_PROFILE -> HorizontalProfileViewHolder.create(parent, owner) { onParticipantClicked(getItem(it)) }
            TYPE_PARTICIPANT -> HorizontalParticipantViewHolder.create(parent, owner) { onParticipantClicked(getItem(it)) }
            TYPE_NO_PROFILE -> ButtonViewHolder.create(parent, R.string.timeline_following_create_profile, openProfileAction)
            else -> ButtonViewHolder.create(parent, R.string.timeline_following_add, findParticipants)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        if (holder is HorizontalProfileViewHolder && item is Profile) {
            holder.run()
            // Cancelling first keeps a rebound holder from running two update loops, one for its
            // old person and one for its new one.
            holder.updateJob?.cancel()
            holder.binding.show(item.name, item.initials, item.imageUrl)
            // Without a linked participant the bar shows 0 and no new job starts, so the row stays
            // static.
            holder.binding.progress.progress = item.participant?.progress()?.percentage ?: 0f
            item.participant?.let { participant ->
                holder.updateJob = holder.lifecycleOwner.lifecycleScope.launch { holder.autoUpdateStats(participant) }
            }
        } else if (holder is HorizontalParticipantViewHolder && item is Participant) {
            holder.run()
            holder.updateJob?.cancel()
            holder.binding.show(item.name, item.initials, item.imageUrl)
            holder.updateJob = holder.lifecycleOwner.lifecycleScope.launch { holder.autoUpdateStats(item) }
        }
    }

    /** The person's name, and their picture or else their initials. */
    private fun ItemParticipantBinding.show(name: String, initials: String, imageUrl: String?) {
        this.name.text = name
        this.initials.text = initials
        // Initials show only when there is no image URL; with one, coil loads the picture instead.
        this.initials.isVisible = imageUrl == null
        imageUrl?.let { image.load(it, imageLoader) }
    }

    /** Stops a recycled row's progress updates. */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        // Button rows have no update job, so only the two person row types need cancelling.
        when (holder) {
            is HorizontalProfileViewHolder -> holder.updateJob?.cancel()
            is HorizontalParticipantViewHolder -> holder.updateJob?.cancel()
        }
    }

    private companion object {
        const val TYPE_PROFILE = 1
        const val TYPE_PARTICIPANT = 2
        const val TYPE_NO_PROFILE = 3
        const val TYPE_ADD = 4
    }
}
