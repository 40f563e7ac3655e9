/*
 * Shows the program bottom sheet in a plain activity, with its ProgramViewModel built on the stub
 * server's repositories through hostFragments. screenNavController gives the sheet a navigation
 * graph, so a row click is checked through the arguments of the new back stack entry. The second
 * test checks that a race row's status text keeps changing after the row is detached and attached
 * again without a new bind.
 */
package nu.veldezo.event_core.feature.program

import androidx.appcompat.app.AppCompatActivity
import app.viewmodel.ApplicationComponent
import com.mylaps.eventapp.euroeyescyclassics2021.R
import nu.veldezo.event_core.data.model.Event
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import repository.StubServerRule
import repository.awaitMain
import repository.awaitRows
import repository.hostFragments
import repository.screenNavController
import theme.ThemeColors
import time.Clock
import ui.program.RaceAdapter
import ui.program.RaceViewHolder

/** The program sheet lists the races and a tapped race opens its timetable. */
@RunWith(RobolectricTestRunner::class)
class ProgramBottomSheetFragmentTest {

    @get:Rule
    val stub = StubServerRule()

    private val component by lazy { ApplicationComponent(RuntimeEnvironment.getApplication(), stub.server.baseUrl(), StubServerRule.APPLICATION_ID) }
    /**
     * Lazy, so the activity is built inside the test, after the stub server rule has run.
     */
    private val activity by lazy { Robolectric.buildActivity(AppCompatActivity::class.java).setup().get() }

    @Test
    fun aTappedRaceOpensTheTimetableOfThatRace() {
        ThemeColors.setEvent(Event(101))
        val navController = screenNavController(activity, 2, R.id.action_programBottomSheetFragment_to_timetableFragment to 2)
        // The lambda builds the ProgramViewModel the sheet receives, on this component's race
        // repository.
        hostFragments(activity, navController, ProgramViewModel::class.java) {
            ProgramViewModel(component.raceRepositoryProvider.get(), Clock(component.apiServiceProvider.get(), 3))
        }
        val sheet = ProgramBottomSheetFragment().also { it.showNow(activity.supportFragmentManager, null) }
        // Rows appear once the races load. Event 101 has two races, so the wait ends when both are
        // laid out.
        awaitMain { sheet.binding.raceRecycler.childCount == 2 }

        // The second row is race 202, and tapping it navigates with that id as selectedRaceId.
        sheet.binding.raceRecycler.getChildAt(1).performClick()
        assertEquals(202L, navController.currentBackStackEntry!!.arguments!!.getLong("selectedRaceId"))
    }

    @Test
    fun anUpcomingRacesCountdownGoesOnWhenItsRowComesBackWithoutABind() {
        // Event 102 has a single, upcoming race, whose row shows a countdown that changes over
        // time.
        ThemeColors.setEvent(Event(102))
        hostFragments(activity, screenNavController(activity, 1), ProgramViewModel::class.java) {
            ProgramViewModel(component.raceRepositoryProvider.get(), Clock(component.apiServiceProvider.get(), 3))
        }
        val recycler = ProgramBottomSheetFragment().also { it.showNow(activity.supportFragmentManager, null) }.binding.raceRecycler
        awaitMain { recycler.childCount == 1 }
        // Position 0 is that single race. Its holder is kept so the same row can be detached and
        // attached again.
        val row = recycler.findViewHolderForAdapterPosition(0) as RaceViewHolder
        val adapter = recycler.adapter as RaceAdapter

        // As the list does for a row that scrolls into its view cache and back: detached, attached, not bound again.
        adapter.onViewDetachedFromWindow(row)
        adapter.onViewAttachedToWindow(row)
        // The text is captured after attaching again. The wait ends only once it differs, which
        // shows the countdown kept running without onBindViewHolder.
        val shown = row.binding.status.text.toString()
        awaitRows { row.binding.status.text.toString() != shown }
    }
}
