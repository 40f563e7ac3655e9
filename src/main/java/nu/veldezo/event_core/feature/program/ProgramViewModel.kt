package nu.veldezo.event_core.feature.program

import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import kotlinx.coroutines.launch
import ui.program.RetrieveRacesCoroutine
import repository.RaceRepository
import time.Clock

class ProgramViewModel(
    private val raceRepository: RaceRepository,
    val analytics: Clock
) : BaseViewModel() {
    val races = raceRepository.races

    /**
     * Loading starts once per view model instance; races is read straight from the repository.
     */
    init {
        viewModelScope.launch(block = RetrieveRacesCoroutine(this))
    }

    /** The repository, for the program's race load (ui.program.retrieveRaces reaches it as raceRepository). */
    internal val raceRepositoryForLoad get() = raceRepository
}
