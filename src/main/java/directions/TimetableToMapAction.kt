package directions

import android.os.Bundle
import androidx.navigation.NavDirections
import com.mylaps.eventapp.euroeyescyclassics2021.R

/** From the timetable to the tracking map of the event; -1 as [raceId] shows no race in particular. */
data class TimetableToMapAction(val raceId: Long = -1L, val eventId: Long) : NavDirections {
    override fun getActionId(): Int = R.id.action_timetableFragment_to_tracking

    override fun getArguments(): Bundle = Bundle().apply {
        putLong("raceId", raceId)
        putLong("eventId", eventId)
    }
}
