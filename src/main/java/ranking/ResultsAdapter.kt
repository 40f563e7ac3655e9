package ranking

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.ui.listeners.ItemViewHolder
import app.ui.listeners.SwipeCallback
import coil.ImageLoader
import coil.clear
import coil.load
import com.mylaps.eventapp.euroeyescyclassics2021.R
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.feature.ranking.ParticipantRankingLabelMapper
import qd.ItemParticipantBinding

/**
 * The results of a ranking: a header row (the event's logo, the ranking's name and a note), one row a
 * participant with its position and time, and a footer row that loads the next page while there is one.
 * A result row swiped aside is handed to [swipeListener].
 */
class ResultsAdapter(
    private val eventImageLoader: ImageLoader,
    private val itemListener: (Participant) -> Unit,
    private val headerListener: () -> Unit,
    private val footerListener: () -> Unit,
    private val swipeListener: SwipeCallback.SwipeListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var results: List<Participant> = emptyList()
        private set
    private var hasNext = false
    private var title: String? = null

    /** The event's logo over the results. */
    var logo: String? = null
        set(value) { field = value; notifyItemChanged(0) }

    /** The results shown are the ones last loaded, as loading failed: the header says so and retries on a tap. */
    var stored = false
        set(value) { field = value; notifyItemChanged(0) }

    /** The race is still running, so the positions may change. */
    var intermediate = false
        set(value) { field = value; notifyItemChanged(0) }

    /** The next page is loading. */
    var loadingNext = false
        set(value) { field = value; if (hasNext) notifyItemChanged(itemCount - 1) }

    @SuppressLint("NotifyDataSetChanged")
    fun submitResults(participants: List<Participant>, canLoadNext: Boolean, rankingName: String?) {
        results = participants
        hasNext = canLoadNext
        title = rankingName
        notifyDataSetChanged()
    }

    /** Redraws the row of [participant] (matched by id) with its new state. */
    fun updateParticipant(participant: Participant) {
        val index = results.indexOfFirst { it.id == participant.id }
        if (index < 0) return
        results = results.toMutableList().also { it[index] = participant }
        notifyItemChanged(index + 1)
    }

    override fun getItemCount(): Int = results.size + 1 + (if (hasNext) 1 else 0)

    override fun getItemViewType(position: Int): Int = if (position in 1..results.size) TYPE_RESULT else TYPE_EXTRA

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        ItemTouchHelper(SwipeCallback(swipeListener).apply { idleViewType = TYPE_EXTRA }).attachToRecyclerView(recyclerView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == TYPE_RESULT) {
            ResultViewHolder(ItemParticipantBinding.bind(inflater.inflate(R.layout.item_participant, parent, false))).also { holder ->
                holder.binding.foreground.setOnClickListener {
                    results.getOrNull(holder.bindingAdapterPosition - 1)?.let(itemListener)
                }
            }
        } else {
            ExtraViewHolder(inflater.inflate(R.layout.item_ranking_results_extra, parent, false)).also { holder ->
                holder.itemView.setOnClickListener {
                    if (holder.bindingAdapterPosition == 0) {
                        if (stored) headerListener()
                    } else if (!loadingNext) {
                        footerListener()
                    }
                }
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ResultViewHolder -> bindResult(holder.binding, results[position - 1], position == results.size, eventImageLoader)
            is ExtraViewHolder -> if (position == 0) bindHeader(holder) else bindFooter(holder)
        }
    }

    private fun bindHeader(holder: ExtraViewHolder) {
        holder.logo.isVisible = logo != null
        if (logo != null) holder.logo.load(logo, eventImageLoader) else holder.logo.clear()
        holder.title.text = title.orEmpty()
        holder.title.isVisible = !title.isNullOrEmpty()
        val note = when {
            stored -> R.string.ranking_results_stored
            results.isEmpty() -> R.string.ranking_results_empty
            intermediate -> R.string.ranking_results_intermediate
            else -> 0
        }
        holder.note.isVisible = note != 0
        if (note != 0) holder.note.setText(note)
        holder.progress.isVisible = false
    }

    private fun bindFooter(holder: ExtraViewHolder) {
        holder.logo.isVisible = false
        holder.note.isVisible = false
        holder.title.setText(R.string.ranking_results_load_more)
        holder.title.isVisible = !loadingNext
        holder.progress.isVisible = loadingNext
        // The footer coming into view loads the next page, as a tap on it does.
        if (!loadingNext) holder.itemView.post { footerListener() }
    }

    class ExtraViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val logo: ImageView = ViewCompat.requireViewById(view, R.id.results_logo)
        val title: TextView = ViewCompat.requireViewById(view, R.id.results_title)
        val note: TextView = ViewCompat.requireViewById(view, R.id.results_note)
        val progress: ProgressBar = ViewCompat.requireViewById(view, R.id.results_progress)
    }

    /** A participant's result: position, name, start number, time and follow state. */
    class ResultViewHolder(val binding: ItemParticipantBinding) : ItemViewHolder(binding) {

        override val foregroundLayout: View get() = binding.foreground

        override fun getItemView(): View = binding.foreground
    }

    companion object {
        const val TYPE_EXTRA = 0
        const val TYPE_RESULT = 1
    }
}

/** Shows [participant]'s result in a participant row (a result of the list, or the linked participant's card). */
fun bindResult(binding: ItemParticipantBinding, participant: Participant, isLast: Boolean, imageLoader: ImageLoader? = null) {
    binding.name.text = participant.fullName
    binding.startNumber.text = participant.startNumber.orEmpty()
    binding.status.text = ParticipantRankingLabelMapper().apply(participant).orEmpty()
    binding.time.text = participant.statusText()
    binding.initials.text = participant.initials
    val imageUrl = participant.profile?.imageUrl
    binding.initials.isVisible = imageUrl == null
    if (imageUrl == null) binding.image.clear() else if (imageLoader != null) binding.image.load(imageUrl, imageLoader) else binding.image.load(imageUrl)
    binding.progress.setProgress(participant.progressInfo().percentage)
    binding.followButton.setProfileState(participant)
    binding.divider.isVisible = !isLast
}
