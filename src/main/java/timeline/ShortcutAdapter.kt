/*
 * Shows timeline shortcut cards in a RecyclerView and passes the tapped shortcut to onItemClick.
 * ListAdapter diffs each submitted list with diffCallback, matching rows by id and redrawing them
 * when the objects differ. onCreateViewHolder inflates the item layout, looks up its child views
 * by hand and gives the holder a position-based click lambda. onBindViewHolder then fills in the
 * icon, title and subtitle.
 */
package timeline

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import binding.ItemTimelineInfoBinding
import android.view.LayoutInflater
import com.mylaps.eventapp.euroeyescyclassics2021.R
import nu.veldezo.event_core.data.model.ListShortcut
import nu.veldezo.event_core.data.model.imageRes
import viewholders.ShortcutViewHolder

class ShortcutAdapter(
    private val onItemClick: (ListShortcut) -> Unit
) : ListAdapter<ListShortcut, RecyclerView.ViewHolder>(diffCallback) {

    companion object {
        /**
         * A shared id marks the same row, so an edited shortcut is treated as a change in place
         * rather than a removal plus an insertion; equality then decides whether it is rebound.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<ListShortcut>() {
            override fun areItemsTheSame(oldItem: ListShortcut, newItem: ListShortcut) =
                oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: ListShortcut, newItem: ListShortcut) =
                oldItem == newItem
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast relies on every holder coming from onCreateViewHolder below, which only creates
        // ShortcutViewHolder.
        val binding = (holder as ShortcutViewHolder).binding
        val shortcut = getItem(position)
        shortcut.icon?.let { icon ->
            binding.icon.setImageResource(icon.imageRes)
        }
        binding.title.text = shortcut.title
        binding.subtitle.text = shortcut.subtitle
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The item is looked up when the click happens, so it comes from the list current at that
        // moment rather than when the holder was created.
        val onClick: (Int) -> Unit = { position ->
            onItemClick(getItem(position))
        }
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_timeline_info, parent, false)
        // Remembers which view was being looked up, for the error message
        var missingId = R.id.card
        if ((ViewBindings.findChildViewById<CardView>(view, R.id.card)) != null) {
            missingId = R.id.icon
            val icon = ViewBindings.findChildViewById<ImageView>(view, R.id.icon)
            if (icon != null) {
                missingId = R.id.subtitle
                val subtitle = ViewBindings.findChildViewById<TextView>(view, R.id.subtitle)
                if (subtitle != null) {
                    missingId = R.id.title
                    val title = ViewBindings.findChildViewById<TextView>(view, R.id.title)
                    if (title != null) {
                        // The inflated root must be a ConstraintLayout, or this cast throws
                        // ClassCastException.
                        val binding = ItemTimelineInfoBinding(view as ConstraintLayout, icon, subtitle, title)
                        return ShortcutViewHolder(binding, onClick)
                    }
                }
            }
        }
        // This is reached only when a lookup failed; getResourceName turns the numeric ID into its
        // resource name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
