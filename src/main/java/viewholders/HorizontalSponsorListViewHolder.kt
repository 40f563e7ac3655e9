/*
 * Hosts a nested list of sponsors inside one row: the holder builds its own RatioLayoutManager and
 * SponsorAdapter and attaches both to the inner RecyclerView during construction. Sponsor taps in
 * the inner adapter go straight to the callback passed to create, and showTitle goes unchanged to
 * the adapter.
 */
package viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import nu.veldezo.event_core.components.RatioLayoutManager
import nu.veldezo.event_core.data.model.Sponsor
import timeline.SponsorAdapter
import databinding.ItemSponsorListBinding

class HorizontalSponsorListViewHolder private constructor(
    val binding: ItemSponsorListBinding,
    private val onSponsorClick: (sponsor: Sponsor) -> Unit,
    showTitle: Boolean
) :
    RecyclerView.ViewHolder(binding.root), LayoutManagerProvider {
    /**
     * Starts null and is never assigned in this class; other code may keep a SpacingItemDecoration
     * here.
     */
    var decoration: SpacingItemDecoration? = null

    override val layoutManager = RatioLayoutManager(
        binding.root.context,
        0.5f
    )

    val adapter = SponsorAdapter(showTitle, object : (Sponsor) -> Unit {
        override fun invoke(sponsor: Sponsor) {
            onSponsorClick(sponsor)
        }
    })

    init {
        // LayoutManager
        binding.recycler.apply {
            // The labelled this is required because inside apply, layoutManager and adapter would
            // otherwise name the RecyclerView's own properties.
            this.layoutManager = this@HorizontalSponsorListViewHolder.layoutManager
            adapter = this@HorizontalSponsorListViewHolder.adapter
        }
    }

    companion object Factory {
        fun create(
            parent: ViewGroup,
            showTitle: Boolean,
            onSponsorClick: (sponsor: Sponsor) -> Unit
        ): HorizontalSponsorListViewHolder {
            val binding = ItemSponsorListBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )

            return HorizontalSponsorListViewHolder(binding, onSponsorClick, showTitle)
        }
    }
}
