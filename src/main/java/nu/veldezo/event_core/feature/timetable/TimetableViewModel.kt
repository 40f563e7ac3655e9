/*
 * Holds the state of the timetable screen, keyed by selectedRaceId. Whenever the id changes, race
 * and ranking switch to new repository sources. raceDetails and timetableItems are both derived
 * from race. enabledState starts as true, and the screen turns it off.
 */
package nu.veldezo.event_core.feature.timetable

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import repository.RaceRepository
import app.cache.getTimetable
import repository.TimetableRepository
import app.settings.Preferences
import base.BaseViewModel

class TimetableViewModel(
    val raceRepository: RaceRepository,
    val timetableRepository: TimetableRepository,
    @JvmField val preferences: Preferences,
) : BaseViewModel() {

    val selectedRaceId = MutableLiveData<Long>()

    private val _enabledState = MutableLiveData(true)
    /**
     * This exposes the same mutable object, which lets the fragment write false to it.
     */
    val enabledState = _enabledState

    /**
     * Each new id replaces the previous repository source, so only the current race is observed.
     */
    val race = selectedRaceId.switchMap {
        raceRepository.getRace(it)
    }

    val raceDetails = race.map {
        // Is true once a non-null race arrives. A null race gives false.
        it != null
    }

    /**
     * A null race, or a race whose route and points are null, yields a pair of two empty lists
     * rather than nulls.
     */
    val timetableItems = race.map {
        Pair(
            it?.route ?: emptyList(),
            it?.points ?: emptyList()
        )
    }

    val ranking = selectedRaceId.switchMap {
        timetableRepository.timetableDao
            .getTimetable(it)
    }

    /** The day chosen on the timetable, sent with its map click; null until one is chosen. */
    @JvmField
    val selectedDate = MutableLiveData<String?>()

    /** The timetable's analytics: its map click. */
    @JvmField
    val analytics = time.Clock(nu.veldezo.event_core.EventApplication.component.apiServiceProvider.get(), 0)
}
