/*
 * Renders a horizontal list of sport cards, each filled with the sport's colour, its tinted icon,
 * a titled name and a pluralised event count, and reports the tapped card's sport to onSportClick.
 * onCreateViewHolder looks up the child views once per holder and fails with the id of the first
 * one missing; onBindViewHolder then only writes data into them.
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
import databinding.HorizontalListItemSportBinding
import nu.veldezo.event_core.data.model.Sport
import nu.veldezo.event_core.data.model.SportCount
import viewholder.SportViewHolder

class SportAdapter(private val onSportClick: (Sport) -> Unit) :
    ListAdapter<SportCount, SportViewHolder>(diffCallback) {

    companion object {
        private val diffCallback = SportDiffCallback()
    }

    class SportDiffCallback : DiffUtil.ItemCallback<SportCount>() {
        override fun areItemsTheSame(oldItem: SportCount, newItem: SportCount): Boolean {
            // Entries are the same card when their sport matches, so a changed count rebinds that
            // card rather than replacing it.
            return oldItem.sport == newItem.sport
        }

        override fun areContentsTheSame(oldItem: SportCount, newItem: SportCount): Boolean {
            return oldItem == newItem
        }
    }

    override fun onBindViewHolder(holder: SportViewHolder, position: Int) {
        val item = getItem(position)
        val sport = item.sport
        val context = holder.itemView.context

        val sportColor = sport.getColor(context)
        holder.binding.card.setCardBackgroundColor(sportColor)
        holder.binding.image.setImageResource(sport.iconRes)
        // The icon is tinted with the same colour as the card behind it.
        holder.binding.image.imageTintList = ColorStateList.valueOf(sportColor)
        holder.binding.title.text =
            context.getString(R.string.events_overview_sport_title, context.getString(sport.nameRes))
        // eventCount selects the plural form and is also its argument, so in English 1 picks the
        // singular wording and 2 the plural.
        holder.binding.eventCount.text = context.resources.getQuantityString(
            R.plurals.general_events_amount,
            item.eventCount,
            item.eventCount
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SportViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.horizontal_list_item_sport, parent, false)

        // Bind the child views, reporting the first one that is missing
        var missingId = R.id.eventCount
        val eventCount = ViewBindings.findChildViewById<TextView>(view, R.id.eventCount)
        if (eventCount != null) {
            missingId = R.id.image
            val image = ViewBindings.findChildViewById<ImageView>(view, R.id.image)
            if (image != null) {
                // This cast runs before the title lookup, so a root that is not a CardView throws
                // ClassCastException rather than the missing-view error.
                val card = view as CardView
                missingId = R.id.title
                val title = ViewBindings.findChildViewById<TextView>(view, R.id.title)
                if (title != null) {
                    return SportViewHolder(
                        HorizontalListItemSportBinding(card, eventCount, image, card, title),
                        clickHandler = { position -> onSportClick(getItem(position).sport) }
                    )
                }
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }
}
