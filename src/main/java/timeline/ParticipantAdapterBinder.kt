package timeline

import androidx.recyclerview.widget.RecyclerView
import nu.veldezo.event_core.feature.timeline.TimelineFragment

/**
 * Assigns the participant adapter to the list view.
 */
internal class ParticipantAdapterBinder(private val fragment: TimelineFragment) :
  (RecyclerView) -> Unit {

  override fun invoke(view: RecyclerView) {
    // Assigning replaces any adapter this list already had.
    view.adapter = fragment.participantAdapter
  }
}
