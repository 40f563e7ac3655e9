/*
 * Opens the race-finish dialog once per participant when an observed participant reaches the AFTER
 * or FINISHED state. Ids that have already been shown persist in default preferences as a
 * ";"-joined string. The id is added and saved before navigating, so later emissions for the same
 * participant are ignored.
 */
package main

import androidx.lifecycle.Observer
import app.extensions.putPreference
import app.util.UiUtils
import navigation.actions.ActionRaceFinishDialog
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.ParticipantState
import nu.veldezo.event_core.feature.main.MainActivity
import preferences.UnitPreferences

class ParticipantFinishObserver<T>(
    val activity: MainActivity,
) : Observer<T> {
    override fun onChanged(value: T) {
        if (value != null) {
            // Unchecked cast: a non-null value of any other type throws ClassCastException here.
            val participant = value as Participant
            if (listOf(ParticipantState.AFTER, ParticipantState.FINISHED).contains(participant.state)) {
                // Ids of participants whose finish dialog was already shown, stored ";"-separated
                val stored = UnitPreferences.defaultPreferences.getString("race_finish_shown", null)
                val shownIds: Collection<Long> = if (stored != null) {
                    if (stored.isEmpty()) {
                        emptyList()
                    } else {
                        // Unparsable entries become -1, so "12;x" yields [12, -1], and they are
                        // written back as "-1" on the next save.
                        stored.split(";").map { it.toLongOrNull() ?: -1L }
                    }
                } else {
                    emptyList()
                }
                val ids = shownIds.toMutableList()
                if (!ids.contains(participant.id)) {
                    ids.add(participant.id)
                    val editor = UnitPreferences.defaultPreferences.edit()
                    editor.putPreference("race_finish_shown" to ids.joinToString(";"))
                    // apply() commits in memory at once and writes to disk in the background.
                    editor.apply()
                    UiUtils.navigateSafe(activity.navController, ActionRaceFinishDialog(participant.id))
                }
            }
        }
    }
}
