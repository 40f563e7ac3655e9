/*
 * Backs the tour pager with a public, mutable items list that callers fill directly. Nothing here
 * notifies the pager by itself, so after appending items a caller must call notifyItemsAdded with
 * the number added. Each page shows the item's image, title and subtitle resources.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mylaps.eventapp.euroeyescyclassics2021.R
import nu.veldezo.event_core.feature.profile.tour.TourItem

/** The anonymous profile's tour: one page per [TourItem], its image, title and subtitle. */
class TourAdapter : RecyclerView.Adapter<TourAdapter.TourViewHolder>() {

    /**
     * Appends must be followed by notifyItemsAdded, and other edits by the matching notify call;
     * otherwise the pager shows stale or missing pages.
     */
    val items = mutableListOf<TourItem>()

    /** Tells the pager that the last [count] items are new. */
    fun notifyItemsAdded(count: Int) = notifyItemRangeInserted(items.size - count, count)

    /**
     * notifyItemsAdded uses this size after the append: for example, adding 3 items to 2 gives
     * size 5, and the inserted range starts at 5 − 3 = 2.
     */
    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        TourViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_tour, parent, false))

    override fun onBindViewHolder(holder: TourViewHolder, position: Int) {
        val item = items[position]
        holder.image.setImageResource(item.imageRes)
        holder.title.setText(item.titleRes)
        holder.subtitle.setText(item.subtitleRes)
    }

    class TourViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The !! throws when the holder is created if item_tour lacks the image, title or subtitle
         * view.
         */
        val image: ImageView = view.findViewById(R.id.image)!!
        val title: TextView = view.findViewById(R.id.title)!!
        val subtitle: TextView = view.findViewById(R.id.subtitle)!!
    }
}
