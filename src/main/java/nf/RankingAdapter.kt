/*
 * Feeds a RecyclerView from a participant list that is replaced whole through submitList or
 * setItems. An empty list still shows one extra row, so the adapter always has at least one item.
 * Click handlers are attached once per holder when it is created, and at tap time they look up the
 * participant by the holder's current position. Row contents are filled in by bindResult.
 */
package nf

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import coil.ImageLoader
import com.mylaps.eventapp.euroeyescyclassics2021.R
import nu.veldezo.event_core.data.model.Participant
import qd.ItemParticipantBinding
import ranking.ResultsAdapter
import rankingsearch.RankingResultsAdapter
import ranking.bindResult

/**
 * The results of the ranking search: one row a participant (a tap opens it; its follow button follows
 * or unfollows, a long press on it favourites or unfavourites), or, for no results, one row whose tap
 * retries the search.
 */
class RankingAdapter(
    private val imageLoader: ImageLoader,
    private val clickListener: RankingClickListener,
    private val followListener: RankingFollowListener,
    private val favouriteListener: RankingFavouriteListener,
    private val retryListener: RankingRetryListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), RankingResultsAdapter {

    interface RankingClickListener {
        fun onClick(item: Participant)
    }

    interface RankingFollowListener {
        fun onFollow(item: Participant)
        fun onUnfollow(item: Participant)
    }

    interface RankingFavouriteListener {
        fun onFavourite(item: Participant)
        fun onUnfavourite(item: Participant)
    }

    interface RankingRetryListener {
        fun onRetry()
    }

    /**
     * Only submitList replaces this list; a null list becomes empty.
     */
    var items: List<Participant> = emptyList()
        private set

    @SuppressLint("NotifyDataSetChanged")
    fun submitList(participants: List<Participant>?) {
        items = participants.orEmpty()
        // The whole list is swapped without diffing, so every row is refreshed.
        notifyDataSetChanged()
    }

    /** Shows [items]; these rows carry their own ranks, and the search loads no further pages. */
    @Suppress("UNCHECKED_CAST")
    override fun setItems(items: List<*>, showRanks: Boolean, hasMore: Boolean) = submitList(items as List<Participant>)

    /**
     * With 0 participants this gives 1 (the retry row); with 3 participants it gives 3.
     */
    override fun getItemCount(): Int = if (items.isEmpty()) 1 else items.size

    /**
     * The type depends only on whether the list is empty, so the lone row at position 0 is
     * TYPE_EXTRA.
     */
    override fun getItemViewType(position: Int): Int =
        if (items.isEmpty()) ResultsAdapter.TYPE_EXTRA else ResultsAdapter.TYPE_RESULT

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        if (viewType == ResultsAdapter.TYPE_EXTRA) {
            val view = inflater.inflate(R.layout.item_ranking_results_extra, parent, false)
            // requireViewById throws if the extra layout has no results_note view.
            ViewCompat.requireViewById<TextView>(view, R.id.results_note).apply {
                setText(R.string.ranking_results_empty)
                isVisible = true
            }
            view.setOnClickListener { retryListener.onRetry() }
            return object : RecyclerView.ViewHolder(view) {}
        }
        val holder = ResultsAdapter.ResultViewHolder(ItemParticipantBinding.bind(inflater.inflate(R.layout.item_participant, parent, false)))
        // Handlers are set once here, not in onBindViewHolder, so rebinding a recycled holder
        // keeps them.
        holder.binding.foreground.setOnClickListener { itemAt(holder)?.let(clickListener::onClick) }
        holder.binding.followButton.setOnClickListener {
            // A tap is ignored when the holder has no valid position, for example while the list
            // is being replaced.
            val item = itemAt(holder) ?: return@setOnClickListener
            if (item.isFollowed) followListener.onUnfollow(item) else followListener.onFollow(item)
        }
        holder.binding.followButton.setOnLongClickListener {
            // Returning false leaves the long press unhandled when there is no item; true marks it
            // as handled.
            val item = itemAt(holder) ?: return@setOnLongClickListener false
            if (item.isFollowed) favouriteListener.onUnfavourite(item) else favouriteListener.onFavourite(item)
            true
        }
        return holder
    }

    /**
     * getOrNull gives null for NO_POSITION (-1) or a position past the current list.
     */
    private fun itemAt(holder: RecyclerView.ViewHolder): Participant? = items.getOrNull(holder.bindingAdapterPosition)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ResultsAdapter.ResultViewHolder) {
            // The flag is true only for the final row; with 3 items that is position 2.
            bindResult(holder.binding, items[position], position == items.size - 1, imageLoader)
        }
    }
}
