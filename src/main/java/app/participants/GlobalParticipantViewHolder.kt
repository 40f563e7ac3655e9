/*
 * Holds one participant row. Setup wires the click listener and theme colors once per holder, and
 * recycling clears the row's image. autoUpdateJob is a slot for the job that keeps the progress
 * bar updated.
 */
package app.participants

import androidx.lifecycle.LifecycleCoroutineScope as x_2
import androidx.recyclerview.widget.RecyclerView
import databinding.ItemParticipantGlobalBinding
import image.ImageViews
import kotlinx.coroutines.Job
import nu.veldezo.event_core.data.model.Participant
import recycler.Recyclable
import theme.ThemeColors
import app.util.setItemClickListener

class GlobalParticipantViewHolder(
    val binding: ItemParticipantGlobalBinding,
    val lifecycleOwner: x_2,
    onClickListener: (Int) -> Unit
) : RecyclerView.ViewHolder(binding.root),
    Recyclable {

    /**
     * Holds the job that keeps the progress updated.
     */
    var autoUpdateJob: Job? = null

    init {
        setItemClickListener(onClickListener)
        binding.container.backgroundTintList = ThemeColors.backgroundTint()
        binding.progress.setFinishedStrokeColor(ThemeColors.finishedStrokeColor())
    }

    /**
     * Hands the image view to ImageViews.clear, then sets its drawable to null, so a reused row
     * shows no earlier picture.
     */
    override fun onRecycled() {
        ImageViews.clear(binding.image, "binding.image", binding.image)
        binding.image.setImageDrawable(null)
    }

    /** Clears the row before it shows another participant: [onRecycled]. */
    fun clear() = onRecycled()

    companion object
}
