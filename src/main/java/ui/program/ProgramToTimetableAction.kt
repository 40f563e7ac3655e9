/*
 * Navigation action from the program sheet to the timetable, carrying the chosen race's id as a
 * Long under the key selectedRaceId.
 */
package ui.program

import android.os.Bundle
import androidx.navigation.NavDirections
import com.mylaps.eventapp.euroeyescyclassics2021.R

data class ProgramToTimetableAction(
    val raceId: Long
) : NavDirections {

    /**
     * The JVM getter is renamed so it does not clash with the getArguments override below, which
     * returns this property.
     */
    @get:JvmName("argumentsBundle") val arguments: Bundle
        get() = Bundle().apply {
            putLong("selectedRaceId", raceId)
        }

    @get:JvmName("actionIdValue") val actionId: Int
        get() = R.id.action_programBottomSheetFragment_to_timetableFragment

    override fun toString(): String =
        "ActionProgramBottomSheetFragmentToTimetableFragment(raceId=$raceId)"

    override fun getArguments(): Bundle = arguments

    override fun getActionId(): Int = actionId
}
