/*
 * Builds header rows in code: a vertical LinearLayout with a title, a subtitle and a row of link
 * TextViews. Header items arrive through submitList, while socialLinks is set separately and
 * shared by every row. Setting socialLinks rebinds all rows, and each bind rebuilds the link views
 * from the current list. onSocialLinkClick is called once per link on every bind to get that
 * view's listener.
 */
package explore

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import nu.veldezo.event_core.data.model.ExploreHeaderComponent
import nu.veldezo.event_core.data.model.SocialLink

/**
 * The explore screen's header: its title and subtitle, and a button per social link of the event
 * ([socialLinks]); [onSocialLinkClick] gives each button its click.
 */
class HeaderAdapter(
    private val onSocialLinkClick: (SocialLink) -> android.view.View.OnClickListener,
) : ListAdapter<ExploreHeaderComponent, HeaderAdapter.HeaderHolder>(diffCallback) {

    var socialLinks: List<SocialLink> = emptyList()
        set(value) {
            field = value
            // A rebind is needed because the diff only compares header items, so a change to the
            // links alone would leave the old buttons showing. With no items, itemCount is 0 and
            // nothing is rebound.
            notifyItemRangeChanged(0, itemCount)
        }

    class HeaderHolder(val root: LinearLayout) : RecyclerView.ViewHolder(root) {
        val title = TextView(root.context).apply { textSize = 22f }
        val subtitle = TextView(root.context)
        /**
         * Default horizontal orientation lays the link views side by side.
         */
        val links = LinearLayout(root.context)

        init {
            root.addView(title)
            root.addView(subtitle)
            root.addView(links)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HeaderHolder {
        val padding = (16 * parent.resources.displayMetrics.density).toInt()
        return HeaderHolder(LinearLayout(parent.context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
        })
    }

    override fun onBindViewHolder(holder: HeaderHolder, position: Int) {
        val header = getItem(position)
        holder.title.text = header.title
        holder.subtitle.text = header.subtitle
        // Cleared first so a recycled holder drops the links of an earlier bind. For example,
        // three links and then two would otherwise show five.
        holder.links.removeAllViews()
        socialLinks.forEach { link ->
            holder.links.addView(TextView(holder.root.context).apply {
                // Falls back to name when the link has no title.
                text = link.title ?: link.name
                // Only a right gap of 12dp separates one link from the next.
                setPadding(0, 0, (12 * resources.displayMetrics.density).toInt(), 0)
                setOnClickListener(onSocialLinkClick(link))
            })
        }
    }

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<ExploreHeaderComponent>() {
            // Every header counts as the same item, so a new header with other content updates the
            // existing row in place.
            override fun areItemsTheSame(oldItem: ExploreHeaderComponent, newItem: ExploreHeaderComponent) = true
            override fun areContentsTheSame(oldItem: ExploreHeaderComponent, newItem: ExploreHeaderComponent) =
                oldItem == newItem
        }
    }
}
