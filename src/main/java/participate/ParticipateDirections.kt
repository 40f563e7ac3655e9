package participate

import android.os.Bundle
import androidx.navigation.NavDirections
import com.mylaps.eventapp.euroeyescyclassics2021.R

/** Taking part in an event from its detail sheet: the event's own timeline ("event_id"). */
data class ParticipateDirections(val eventId: Long) : NavDirections {
    override fun getActionId(): Int = R.id.action_eventDetailBottomSheetFragment_to_timeline

    override fun getArguments(): Bundle = Bundle().apply { putLong("event_id", eventId) }
}
