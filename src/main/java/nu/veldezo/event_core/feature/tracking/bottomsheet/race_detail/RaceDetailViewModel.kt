/*
 * Reads the required "raceId" from the saved state and builds the LiveData the race detail sheet
 * observes: the race, a POI cache mapped from it, a POI cache loaded by id, the race's statistics
 * and the distance unit. Construction also starts loading the race's POIs in viewModelScope,
 * unless the id is -1.
 */
package nu.veldezo.event_core.feature.tracking.bottomsheet.race_detail

import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import nu.veldezo.event_core.data.model.UnitDistance
import preferences.UnitPreferences
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.PoiCache
import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.data.model.RaceStats
import repository.RaceRepository
import theme.ThemeColors

/**
 * ViewModel for the [RaceDetailBottomSheetFragment].
 */
class RaceDetailViewModel @Inject constructor(
    handle: SavedStateHandle,
    private val raceRepository: RaceRepository
) : BaseViewModel() {

    /**
     * The race to load.
     */
    val race: LiveData<Race>

    /**
     * The race mapped for display.
     */
    val mappedRace: LiveData<PoiCache>

    /**
     * POIs of the race.
     */
    val poiCache: LiveData<PoiCache>

    /**
     * The checks mirror a required non-null argument, so a missing or null id fails at
     * construction.
     */
    init {
        if (!handle.contains("raceId")) {
            throw IllegalArgumentException("Required argument \"raceId\" is missing and does not have an android:defaultValue")
        }
        val raceId: Long = handle.get<Long>("raceId")
            ?: throw IllegalArgumentException("Argument \"raceId\" of type long does not support null values")

        race = raceRepository.getRace(raceId)
        // Each new race emission replaces the mapped source that the mapper returns.
        mappedRace = Transformations.switchMap(race, PoiCacheMapper())
        poiCache = raceRepository.poiRepository.loadPoiCache(raceId, ThemeColors.primaryColor())

        // An id of -1 still gets its race and POI cache LiveData built; only the POI load is
        // skipped.
        if (raceId != -1L) {
            viewModelScope.launch {
                raceRepository.loadRacePois(raceId)
            }
        }
    }

    /** The race's statistics, once the race has them. */
    val stats: LiveData<RaceStats> = MediatorLiveData<RaceStats>().apply {
        // Emits only non-null stats, so a race update without stats keeps the last value shown.
        addSource(race) { race -> race?.stats?.let { value = it } }
    }

    /** The distance unit, again each time the settings change it. */
    val unitChanges: LiveData<UnitDistance> = object : LiveData<UnitDistance>(UnitPreferences.distanceUnit()) {
        // The listener ignores which key changed and emits only on an actual unit change. For
        // example, KILOMETERS to MILES emits, while a later edit to another key, with MILES
        // unchanged, emits nothing.
        private val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, _ ->
            UnitPreferences.distanceUnit().takeIf { it != value }?.let { value = it }
        }

        // SharedPreferences keeps listeners weakly, so the listener lives in a field, and it is
        // registered only while the LiveData has active observers.
        override fun onActive() = UnitPreferences.defaultPreferences.registerOnSharedPreferenceChangeListener(listener)

        override fun onInactive() = UnitPreferences.defaultPreferences.unregisterOnSharedPreferenceChangeListener(listener)
    }
}
