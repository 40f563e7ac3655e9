/*
 * Holds the views of one plain participant row, applying theme colours once at creation and
 * forwarding clicks with the adapter position. The adapter sets timerJob and calls updateStatus,
 * either once per bind or once a second while a race runs; clear drops the row's image before
 * reuse.
 */
package app.participants

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleCoroutineScope
import coil.clear
import app.ui.listeners.Callback
import app.ui.listeners.ItemViewHolder
import theme.ThemeColors
import kotlinx.coroutines.Job
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.ParticipantState
import nu.veldezo.event_core.data.model.RaceState
import qd.ItemParticipantBinding
import app.util.setItemClickListener

class ParticipantViewHolder(
    val binding: ItemParticipantBinding,
    val lifecycleOwner: LifecycleCoroutineScope,
    onClick: (Int) -> Unit,
) : ItemViewHolder(binding), Callback {

    override val foregroundLayout: ConstraintLayout = binding.foreground

    init {
        setItemClickListener(onClick)

        binding.background.backgroundTintList = ThemeColors.backgroundTint()
        binding.progress.finishedStrokeColor = ThemeColors.progressColor()
    }

    override fun getItemView(): View = foregroundLayout

    /**
     * As a Callback, running it just clears the image.
     */
    override fun run() = clear()

    companion object

    var timerJob: Job? = null

    /**
     * Status text and progress come from one progressInfo result; the time text is empty before
     * the start and after a DID_NOT_FINISH or DISQUALIFIED end, and statusText otherwise.
     */
    fun updateStatus(participant: Participant) {
        val progress = participant.progressInfo()
        binding.status.text = progress.format(binding.root.context)
        binding.progress.setProgress(
            progress.percentage
        )

        binding.time.apply {
            when (participant.state.raceState) {
                RaceState.BEFORE -> {
                    text = ""
                }

                RaceState.AFTER -> {
                    when (participant.state) {
                        ParticipantState.DID_NOT_FINISH,
                        ParticipantState.DISQUALIFIED -> text = ""

                        else -> text = participant.statusText()
                    }
                }

                RaceState.DURING -> {
                    text = participant.statusText()
                }
            }
        }
    }

    /**
     * Clearing the Coil request and the drawable keeps a reused row from showing the previous
     * participant's photo.
     */
    override fun clear() {
        binding.image.clear()
        binding.image.setImageDrawable(null)
    }
}
