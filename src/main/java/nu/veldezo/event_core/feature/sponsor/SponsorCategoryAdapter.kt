/*
 * Shows sponsor categories in a RecyclerView and reuses each holder's ViewGroup. Its first child
 * shows the category name, and every bind rebuilds one inflated sponsor row for each sponsor after
 * it, with the logo loaded through Coil and taps passed to the callback. The list matches items by
 * category name and compares their content by equality.
 */
package nu.veldezo.event_core.feature.sponsor

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.mylaps.eventapp.euroeyescyclassics2021.R
import nu.veldezo.event_core.data.model.Sponsor
import nu.veldezo.event_core.data.model.SponsorCategory

/**
 * The sponsor sheet's rows: one per category, its name over a row (logo and title) for each of
 * its sponsors; a tapped sponsor goes to [onSponsorClick].
 */
class SponsorCategoryAdapter(
    private val onSponsorClick: (Sponsor) -> Unit
) : ListAdapter<SponsorCategory, SponsorCategoryAdapter.CategoryViewHolder>(diffCallback) {

    /**
     * The root is kept as a ViewGroup because sponsor rows are added to it and removed from it
     * directly.
     */
    class CategoryViewHolder(val view: ViewGroup) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        CategoryViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_sponsor_category, parent, false) as ViewGroup)

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        val category = getItem(position)
        val view = holder.view
        /**
         * The !! throws when the category layout has no view with the name id.
         */
        view.findViewById<TextView>(R.id.name)!!.text = category.name
        // The name stays first; the sponsor rows of an earlier category go.
        view.removeViews(1, view.childCount - 1)
        category.sponsors.forEach { sponsor ->
            val row = LayoutInflater.from(view.context).inflate(R.layout.item_sponsor, view, false)
            row.findViewById<ImageView>(R.id.image)!!.load(sponsor.imageUrl)
            row.findViewById<TextView>(R.id.title)!!.text = sponsor.title
            row.setOnClickListener { onSponsorClick(sponsor) }
            // The rows are added after the name, in the category's sponsor order.
            view.addView(row)
        }
    }

    private companion object {
        val diffCallback = object : DiffUtil.ItemCallback<SponsorCategory>() {
            // Two categories with the same name count as one item, so a renamed category is
            // replaced, not rebound.
            override fun areItemsTheSame(oldItem: SponsorCategory, newItem: SponsorCategory) = oldItem.name == newItem.name

            override fun areContentsTheSame(oldItem: SponsorCategory, newItem: SponsorCategory) = oldItem == newItem
        }
    }
}
