/*
 * Navigation directions to the global event-detail bottom-sheet action, carrying the event id in
 * the argument bundle under the key "id" rather than the field's name.
 */
package navigation.actions

import android.os.Bundle
import androidx.navigation.NavDirections

data class ActionEventDetailSheet(
    val eventId: Long
) : NavDirections {
    override fun getActionId(): Int =
        com.mylaps.eventapp.euroeyescyclassics2021.R.id.action_global_eventDetailBottomSheetFragment

    override fun getArguments(): Bundle = Bundle().apply {
        putLong("id", eventId)
    }

    override fun toString(): String = "ActionGlobalEventDetailBottomSheetFragment(id=$eventId)"
}
