package nu.veldezo.event_core.feature.race_list

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.Race
import repository.RaceRepository

/** The current event's races for the race list sheet: the kept ones, loaded when none are kept. */
class RaceListViewModel(private val raceRepository: RaceRepository) : BaseViewModel() {

    val races: LiveData<List<Race>> = raceRepository.races()

    init {
        viewModelScope.launch { raceRepository.getRaces() }
    }
}
