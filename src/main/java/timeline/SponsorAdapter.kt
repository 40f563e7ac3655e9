/*
 * Shows sponsor images in a RecyclerView and passes the tapped sponsor to onSponsorClick. Rows are
 * matched by imageUrl for diffing, and each holder's click lambda resolves its position to a
 * sponsor at click time. Item views are looked up by hand in onCreateViewHolder. showTitle is
 * fixed for the adapter's lifetime and switches the title and its divider together on every bind.
 */
package timeline

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import binding.ItemTimelineSponsorBinding
import coil.load
import android.view.LayoutInflater
import com.mylaps.eventapp.euroeyescyclassics2021.R
import nu.veldezo.event_core.data.model.Sponsor
import viewholders.SponsorViewHolder

class SponsorAdapter(
    private val showTitle: Boolean,
    private val onSponsorClick: (Sponsor) -> Unit
) : ListAdapter<Sponsor, RecyclerView.ViewHolder>(diffCallback) {

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<Sponsor>() {
            // Sponsors that share an image URL count as the same row, so a changed title or other
            // field is treated as an update in place.
            override fun areItemsTheSame(oldItem: Sponsor, newItem: Sponsor) =
                oldItem.imageUrl == newItem.imageUrl

            override fun areContentsTheSame(oldItem: Sponsor, newItem: Sponsor) =
                oldItem == newItem
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // Holders of any other type are left unbound; this adapter only creates SponsorViewHolder.
        if (holder is SponsorViewHolder) {
            val binding = holder.binding
            // Coil loads the URL asynchronously into the image view.
            binding.image.load(item.imageUrl)
            binding.title.text = item.title
            // The title and the divider always get the same visibility, and GONE also removes the
            // space they take in the layout.
            holder.binding.title.visibility = if (showTitle) View.VISIBLE else View.GONE
            holder.binding.titleDivider.visibility = if (!showTitle) View.GONE else View.VISIBLE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val onClick: (Int) -> Unit = { position ->
            onSponsorClick(getItem(position))
        }
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_timeline_sponsor, parent, false)
        // Remembers which view was being looked up, for the error message
        var missingId = R.id.card
        val card = ViewBindings.findChildViewById<CardView>(view, R.id.card)
        if (card != null) {
            missingId = R.id.image
            val image = ViewBindings.findChildViewById<ImageView>(view, R.id.image)
            if (image != null) {
                missingId = R.id.title
                val title = ViewBindings.findChildViewById<TextView>(view, R.id.title)
                if (title != null) {
                    missingId = R.id.titleDivider
                    val titleDivider = ViewBindings.findChildViewById<View>(view, R.id.titleDivider)
                    if (titleDivider != null) {
                        val binding = ItemTimelineSponsorBinding(
                            view as ConstraintLayout,
                            card,
                            image,
                            title,
                            titleDivider
                        )
                        return SponsorViewHolder(binding, onClick)
                    }
                }
            }
        }
        // This is reached only after a failed lookup; the resource name in the message identifies
        // the absent view.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
