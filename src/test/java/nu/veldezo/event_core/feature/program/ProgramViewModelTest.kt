/*
 * Builds the program view model for event 101 against the stub server, reads its races, and
 * follows the navigation action to the timetable view model. The race id goes through
 * ProgramToTimetableAction's argument Bundle and is set on the timetable's selectedRaceId. The
 * timetable repository is updated directly, and the race and ranking LiveData are observed so
 * their values are computed.
 */
package nu.veldezo.event_core.feature.program

import androidx.lifecycle.LiveData
import app.viewmodel.ApplicationComponent
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.feature.timetable.TimetableViewModel
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import repository.StubServerRule
import repository.awaitMain
import theme.ThemeColors
import time.Clock
import ui.program.ProgramToTimetableAction
import kotlinx.coroutines.runBlocking

/** The program of an event and the timetable of one of its races, built as the factory's cases 26 and 51. */
@RunWith(RobolectricTestRunner::class)
class ProgramViewModelTest {

    @get:Rule
    val stub = StubServerRule()

    private val component by lazy { ApplicationComponent(RuntimeEnvironment.getApplication(), stub.server.baseUrl(), StubServerRule.APPLICATION_ID) }

    /**
     * An empty observer keeps a LiveData active, so the values derived from it are computed while
     * the test polls .value.
     */
    private fun <T> LiveData<T>.observed() = apply { observeForever { } }

    @Before
    fun event() = ThemeColors.setEvent(Event(101))

    @Test
    fun theProgramListsTheEventsRacesAndATapOpensTheTimetableOfThatRace() {
        val program = ProgramViewModel(component.raceRepositoryProvider.get(), Clock(component.apiServiceProvider.get(), 3))
        val races = program.races.observed()
        awaitMain { races.value != null }
        // Both races of event 101 are listed, in the order the view model gives.
        assertEquals(listOf("Classic 120 km", "Tour 60 km"), races.value!!.map { it.name })

        // The id is read back from the action's Bundle under selectedRaceId, the key the program
        // sheet test also checks.
        val raceId = ProgramToTimetableAction(races.value!![0].id).arguments.getLong("selectedRaceId")
        val timetable = TimetableViewModel(component.raceRepositoryProvider.get(), component.timetableRepositoryProvider.get(), Clock(component.apiServiceProvider.get(), 7))
        val name = timetable.race.observed()
        val items = timetable.ranking.observed()
        timetable.selectedRaceId.value = raceId
        // The timetable is fetched explicitly for that race, and runBlocking waits for it before
        // polling starts.
        runBlocking { timetable.timetableRepository.updateTimetable(raceId) }
        awaitMain { items.value?.isNotEmpty() == true }
        assertEquals("Classic 120 km", name.value!!.name)
        // The selected race's name and the first timetable entry must both belong to the first
        // race.
        assertEquals("Bib pick-up", items.value!!.first().title)
    }
}
