package viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.Job
import app.ui.listeners.Callback
import theme.ThemeColors
import app.util.UiUtils
import coil.clear
import databinding.ItemParticipantBinding

/**
 * ViewHolder showing a participant with a donut progress that is kept up to date on a fixed timer.
 */
class HorizontalParticipantViewHolder private constructor(
    val binding: ItemParticipantBinding,
    val lifecycleOwner: LifecycleOwner,
    onClick: (position: Int) -> Unit
) : RecyclerView.ViewHolder(binding.root), Callback {
    /**
     * Reference to the running auto update job.
     */
    var updateJob: Job? = null

    /**
     * Cancels a pending image load and clears the drawable so a recycled view shows no stale
     * image.
     */
    override fun run() {
        binding.image.clear()
        binding.image.setImageDrawable(null)
    }

    companion object {
        fun create(parent: ViewGroup, lifecycleOwner: LifecycleOwner, onClick: (position: Int) -> Unit): HorizontalParticipantViewHolder =
            HorizontalParticipantViewHolder(ItemParticipantBinding.inflate(LayoutInflater.from(parent.context), parent, false), lifecycleOwner, onClick)
    }

    /**
     * The listener and the stroke colour are set once at creation, not on each bind.
     */
    init {
        // Set on click listener
        UiUtils.setItemClickListener(this, onClick)

        // Make sure the accent color matches the theme
        binding.progress.finishedStrokeColor = ThemeColors.accentColor()
    }
}
