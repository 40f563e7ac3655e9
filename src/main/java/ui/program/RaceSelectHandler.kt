/*
 * Click handler that opens the timetable for a tapped race, reading the fragment's tracker as a
 * NavController and navigating with that race's id.
 */
package ui.program

import androidx.navigation.NavController
import app.util.applyDirections
import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.feature.program.ProgramBottomSheetFragment

class RaceSelectHandler(private val fragment: ProgramBottomSheetFragment) : (Race) -> Unit {

    override fun invoke(race: Race) {
        (fragment.tracker.value as NavController).applyDirections(
            ProgramToTimetableAction(
                raceId = race.id
            )
        )
    }
}
