package app.participant

import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView
import app.databinding.PagerItemParticipantBinding
import app.util.setItemClickListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import nu.veldezo.event_core.data.model.Participant

/** A participant page of the tracking map's pager; a tap reports its position. */
class ParticipantViewHolder(
    val binding: PagerItemParticipantBinding,
    val scope: LifecycleCoroutineScope,
    onClick: (Int) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /** The loop that updates the page while the participant's race runs. */
    var job: Job? = null

    init {
        setItemClickListener(onClick)
    }

    /** Clears what the previous participant left on the reused page. */
    fun reset() {
        binding.image.setImageDrawable(null)
        binding.status.text = null
    }

    /** The participant's race time, or their progress while nothing is timed yet. */
    fun bindStatus(participant: Participant) {
        binding.status.text = participant.formattedRaceTime()
            ?: participant.stats().distanceText(binding.root.context)
    }
}

/** Rebinds the page's status each second while the participant races. */
class ParticipantCoroutine(
    private val holder: ParticipantViewHolder,
    private val participant: Participant
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        while (scope.isActive) {
            holder.bindStatus(participant)
            delay(1_000)
        }
    }
}
