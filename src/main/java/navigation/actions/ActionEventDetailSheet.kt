package navigation.actions

import android.os.Bundle
import d1.v_2

/**
 * Navigation action to the event detail sheet that carries a single event id.
 */
data class ActionEventDetailSheet(
    val eventId: Long
) : v_2 {
    override fun b(): Int =
        com.mylaps.eventapp.euroeyescyclassics2021.R.id.action_global_eventDetailBottomSheetFragment

    override fun a(): Bundle = Bundle().apply {
        // The key here is "id", not "eventId", so whatever reads this bundle must use "id".
        putLong("id", eventId)
    }

    override fun toString(): String = "ActionGlobalEventDetailBottomSheetFragment(id=$eventId)"
}
