/*
 * Shows sports as cards with an icon, a title naming the sport and a count of its events, coloured
 * by the sport, and passes a tapped card's sport to onSportClick. Views are found once when a
 * holder is created; each bind fills them from the SportCount at that position, and the diff
 * treats entries with the same sport as one card.
 */
package ui.sport

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.viewbinding.ViewBindings
import com.mylaps.eventapp.euroeyescyclassics2021.R
import databinding.HorizontalListItemSportFixedBinding
import nu.veldezo.event_core.data.model.Sport
import nu.veldezo.event_core.data.model.SportCount
import viewholder.FixedSportViewHolder

class FixedSportAdapter(private val onSportClick: (Sport) -> Unit) :
    ListAdapter<SportCount, FixedSportViewHolder>(diffCallback) {

    companion object {
        private val diffCallback = FixedSportDiffCallback()
    }

    override fun onBindViewHolder(holder: FixedSportViewHolder, position: Int) {
        val item = getItem(position)
        val sport = item.sport
        val context = holder.itemView.context

        val sportColor = sport.getColor(context)
        // The same colour fills the card and tints the icon.
        holder.binding.card.setCardBackgroundColor(sportColor)
        holder.binding.image.setImageResource(sport.iconRes)
        holder.binding.image.imageTintList = ColorStateList.valueOf(sportColor)
        // The sport's name resource is resolved first and inserted into the title format string.
        holder.binding.title.text =
            context.getString(R.string.events_overview_sport_title, context.getString(sport.nameRes))
        // The count both picks the plural form and fills it in, so in English 1 gives the singular
        // wording and 3 the plural.
        holder.binding.eventCount.text = context.resources.getQuantityString(
            R.plurals.general_events_amount,
            item.eventCount,
            item.eventCount
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FixedSportViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.horizontal_list_item_sport_fixed, parent, false)

        // Bind the child views, reporting the first one that is missing
        var missingId = R.id.eventCount
        val eventCount = ViewBindings.findChildViewById<TextView>(view, R.id.eventCount)
        if (eventCount != null) {
            missingId = R.id.image
            val image = ViewBindings.findChildViewById<ImageView>(view, R.id.image)
            if (image != null) {
                // The root is cast to CardView before the title lookup, so a root of another type
                // fails here instead of reporting a missing title.
                val card = view as CardView
                missingId = R.id.title
                val title = ViewBindings.findChildViewById<TextView>(view, R.id.title)
                if (title != null) {
                    return FixedSportViewHolder(
                        HorizontalListItemSportFixedBinding(card, eventCount, image, card, title),
                        clickHandler = { position -> onSportClick(getItem(position).sport) }
                    )
                }
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    class FixedSportDiffCallback : DiffUtil.ItemCallback<SportCount>() {
        override fun areItemsTheSame(oldItem: SportCount, newItem: SportCount): Boolean {
            // One card per sport, whatever its count; a new count for the same sport rebinds that
            // card.
            return oldItem.sport == newItem.sport
        }

        override fun areContentsTheSame(oldItem: SportCount, newItem: SportCount): Boolean {
            return oldItem == newItem
        }
    }
}
