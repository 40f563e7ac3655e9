package viewholders

import androidx.recyclerview.widget.RecyclerView
import app.ui.listeners.Callback
import app.util.UiUtils
import coil.clear
import databinding.ItemUpdateParticipantFinishedBinding
import databinding.ItemUpdateParticipantStartedBinding
import nu.veldezo.event_core.components.EventProfileStateButton
import nu.veldezo.event_core.data.model.ListUpdate
import theme.ThemeColors

/**
 * A participant who started: a tap on the row hands its position to [onClick], the live tracking
 * button hands it to [onParticipantClick].
 */
class ParticipantStartedViewHolder(
    val binding: ItemUpdateParticipantStartedBinding,
    onClick: (Int) -> Unit,
    onParticipantClick: (Int) -> Unit
) : RecyclerView.ViewHolder(binding.root), Callback {

    init {
        UiUtils.setItemClickListener(this, onClick)
        UiUtils.setViewClickListener(this, binding.liveTrackingButton, onParticipantClick)
        binding.participantProgress.finishedStrokeColor = ThemeColors.accentColor()
    }

    /** Cancels the image load of the row's previous participant. */
    override fun run() {
        binding.image.clear()
        binding.image.setImageDrawable(null)
    }
}

/** A participant who finished; a tap on the row hands its position to [onClick]. */
class ParticipantFinishedViewHolder(
    val binding: ItemUpdateParticipantFinishedBinding,
    onClick: (Int) -> Unit
) : RecyclerView.ViewHolder(binding.root), Callback {

    init {
        UiUtils.setItemClickListener(this, onClick)
        binding.participantProgress.finishedStrokeColor = ThemeColors.accentColor()
    }

    /** Cancels the image load of the row's previous participant. */
    override fun run() {
        binding.image.clear()
        binding.image.setImageDrawable(null)
    }
}

/** Shows whether the finished participant of [update] is followed (the follow button is part of live tracking). */
class LiveTrackingAction(private val update: ListUpdate.ParticipantFinished) : (EventProfileStateButton) -> Unit {

    override fun invoke(button: EventProfileStateButton) {
        button.setProfileState(update.participant)
    }
}
