/*
 * Defines a navigation action that passes the id of the race to select in the list. Both overrides
 * delegate to properties whose JVM getters are renamed.
 */
package app.tracking

import android.os.Bundle
import androidx.navigation.NavDirections
import com.mylaps.eventapp.euroeyescyclassics2021.R

data class ActionTrackingMapToRaceList(
    val selectedRaceId: Long
) : NavDirections {
    @get:JvmName("argumentsBundle") val arguments: Bundle
        get() {
            val result = Bundle()
            // The key must match the argument name the list destination reads.
            result.putLong("selectedRaceId", this.selectedRaceId)
            return result
        }
    @get:JvmName("actionIdValue") val actionId: Int
        get() = R.id.action_tracking_map_to_race_list

    override fun getArguments(): Bundle = arguments

    override fun getActionId(): Int = actionId
}
