/*
 * Defines a navigation action that carries one race id; the navigation component reads the action
 * id and the argument bundle through the two overridden getters.
 */
package app.tracking

import android.os.Bundle
import androidx.navigation.NavDirections
import com.mylaps.eventapp.euroeyescyclassics2021.R

data class ActionTrackingMapToRaceDetail(
    val raceId: Long
) : NavDirections {
    /**
     * The JVM getter is renamed so it does not clash with the overridden getArguments. Each read
     * builds a new Bundle.
     */
    @get:JvmName("argumentsBundle") val arguments: Bundle
        get() {
            val result = Bundle()
            // The receiving destination looks the id up under this exact key, so renaming it
            // breaks the argument.
            result.putLong("raceId", this.raceId)
            return result
        }
    @get:JvmName("actionIdValue") val actionId: Int
        get() = R.id.action_tracking_map_to_race_detail

    override fun getArguments(): Bundle = arguments

    override fun getActionId(): Int = actionId
}
