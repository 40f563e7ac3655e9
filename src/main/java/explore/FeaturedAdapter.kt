/*
 * Builds featured-update rows in code, without a layout file: each holder is a vertical
 * LinearLayout holding a title and a subtitle. ListAdapter diffs each submitted list with
 * diffCallback, matching rows by id and rebinding those whose item no longer equals the old one. A
 * tap passes the bound item to onItemClick.
 */
package explore

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import nu.veldezo.event_core.data.model.ListUpdate

/** The explore screen's featured updates: title and subtitle each; a tap goes to [onItemClick]. */
class FeaturedAdapter(
    private val onItemClick: (ListUpdate.Featured) -> Unit,
) : ListAdapter<ListUpdate.Featured, FeaturedAdapter.FeaturedHolder>(diffCallback) {

    class FeaturedHolder(val root: LinearLayout) : RecyclerView.ViewHolder(root) {
        val title = TextView(root.context).apply { textSize = 18f }
        val subtitle = TextView(root.context)

        init {
            root.addView(title)
            root.addView(subtitle)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeaturedHolder {
        // Converts 16dp to pixels by screen density. For example, density 2.0 gives 32px at the
        // sides and 16px at the top and bottom.
        val padding = (16 * parent.resources.displayMetrics.density).toInt()
        return FeaturedHolder(LinearLayout(parent.context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding / 2, padding, padding / 2)
            layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
        })
    }

    override fun onBindViewHolder(holder: FeaturedHolder, position: Int) {
        val featured = getItem(position)
        holder.title.text = featured.title
        holder.subtitle.text = featured.subtitle
        // The listener is set again on every bind, so a recycled holder reports its current item
        // rather than one bound earlier.
        holder.root.setOnClickListener { onItemClick(featured) }
    }

    companion object {
        /**
         * Rows with the same id but changed fields are rebound in place instead of being removed
         * and inserted.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<ListUpdate.Featured>() {
            override fun areItemsTheSame(oldItem: ListUpdate.Featured, newItem: ListUpdate.Featured) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: ListUpdate.Featured, newItem: ListUpdate.Featured) = oldItem == newItem
        }
    }
}
