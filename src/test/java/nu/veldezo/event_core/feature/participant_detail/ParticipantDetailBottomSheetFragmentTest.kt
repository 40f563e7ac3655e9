/*
 * Drives the participant detail bottom sheet inside a Robolectric activity against the stub
 * server, checking its before, during and after race parts, following, and the error path. show()
 * wires one factory into both the activity's and the sheet's view model stores, and hooks fragment
 * lifecycle callbacks so the sheet gets its view model and a fake nav controller before it reads
 * them. Each test then polls the main thread with awaitMain until the sheet or its child part in
 * raceStateContainer has loaded. The tests read views by id, and the error test reads whether
 * ClosingNavController saw navigateUp.
 */
package nu.veldezo.event_core.feature.participant_detail

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.Navigation
import app.ui2.CallbackProvider
import app.viewmodel.ApplicationComponent
import com.mylaps.eventapp.euroeyescyclassics2021.R
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.feature.main.MainViewModel
import nu.veldezo.event_core.feature.main.mainViewModel
import nu.veldezo.event_core.feature.participant_detail.after.ParticipantDetailAfterFragment
import nu.veldezo.event_core.feature.participant_detail.before.ParticipantDetailBeforeFragment
import nu.veldezo.event_core.feature.participant_detail.during.ParticipantDetailDuringFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import repository.StubServerRule
import repository.awaitMain
import theme.ThemeColors

/** The sheet and its "before", "during" and "after race" parts, with the view models built as ViewModelFactory's cases 14 and 17 build them. */
@RunWith(RobolectricTestRunner::class)
class ParticipantDetailBottomSheetFragmentTest {

    /**
     * Starts and stops the stub server around each test; component and the view models read their
     * data from it.
     */
    @get:Rule
    val stub = StubServerRule()

    /**
     * Lazy, so the graph is built only after the rule has started the server and its base URL is
     * known.
     */
    private val component by lazy { ApplicationComponent(RuntimeEnvironment.getApplication(), stub.server.baseUrl(), 1) }

    /** Records that the sheet asked to close. */
    private class ClosingNavController : NavController(RuntimeEnvironment.getApplication()) {
        /**
         * Starts false and only navigateUp sets it, so it shows whether the sheet asked to go
         * back.
         */
        var closed = false

        /**
         * Overridden so that closing needs no navigation graph; it returns true as if the pop
         * succeeded.
         */
        override fun navigateUp(): Boolean {
            closed = true
            return true
        }
    }

    /**
     * One instance per test, attached to the sheet's view in show(), so the tests can read closed
     * afterwards.
     */
    private val navController = ClosingNavController()

    /**
     * Builds the view models the same way for any event and participant, then shows a new sheet at
     * once and returns it.
     */
    private fun show(eventId: Long, participantId: Long): ParticipantDetailBottomSheetFragment {
        // The event is set before anything is built, so the view models and views read this event.
        ThemeColors.setEvent(Event(eventId))
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Serves MainViewModel from the component and any other class as a
        // ParticipantDetailViewModel for this participantId; the unchecked cast holds only for
        // those two classes.
        val factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = with(component) {
                if (modelClass == MainViewModel::class.java) {
                    mainViewModel() as T
                } else {
                    // The SavedStateHandle carries the same participantId as the sheet's
                    // arguments, so the view model and the fragment agree on the participant.
                    ParticipantDetailViewModel(
                        SavedStateHandle(mapOf("participantId" to participantId)), profileRepositoryProvider.get(),
                        eventRepositoryProvider.get(), CallbackProvider(apiServiceProvider.get(), 1),
                    ) as T
                }
            }
        }
        // Creates MainViewModel in the activity's store up front, so any later activity-scoped
        // lookup for it returns this instance and not one from another factory.
        ViewModelProvider(activity, factory).get(MainViewModel::class.java)
        activity.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) {
                // Placing the detail view model in the sheet's own store when the sheet is created
                // means the sheet's later lookup of the same class returns this instance, built
                // with the stub-backed repositories.
                if (f is ParticipantDetailBottomSheetFragment) ViewModelProvider(f, factory).get(ParticipantDetailViewModel::class.java)
            }

            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
                // Attaches the fake as the view's nav controller, so a lookup from the sheet's
                // view resolves to ClosingNavController; this needs the view, so it happens in
                // onFragmentViewCreated.
                if (f is ParticipantDetailBottomSheetFragment) Navigation.setViewNavController(v, navController)
            }
        }, true)
        return ParticipantDetailBottomSheetFragment().apply {
            arguments = Bundle().apply { putLong("participantId", participantId) }
            // showNow commits at once, so the sheet is created and its view exists when show()
            // returns.
            showNow(activity.supportFragmentManager, null)
        }
    }

    /**
     * Throws at once if the id is not in the sheet's view, rather than handing back null.
     */
    private fun ParticipantDetailBottomSheetFragment.find(id: Int): View = requireView().findViewById<View>(id)!!

    @Test
    fun beforeTheRaceTheSheetShowsTheParticipantAndCountsDownToTheStart() {
        val sheet = show(102, 9)
        // The name appears only once the participant has loaded, so this wait also covers the
        // network round trip.
        awaitMain { (sheet.find(R.id.name) as TextView).text == "Luca Keller" }
        assertEquals(View.VISIBLE, sheet.find(R.id.content).visibility)

        // The race-state part is added to the child container after loading, so the wait comes
        // first.
        awaitMain { sheet.childFragmentManager.findFragmentById(R.id.raceStateContainer) != null }
        val before = sheet.childFragmentManager.findFragmentById(R.id.raceStateContainer)
        assertTrue(before is ParticipantDetailBeforeFragment)
        val timeLeft = before!!.requireView().findViewById<TextView>(R.id.timeLeft)!!
        // The countdown is written after the part is shown, so an empty text means it has not
        // ticked yet.
        awaitMain { timeLeft.text.isNotEmpty() }
        // Event 102 starts in 2031.
        val hours = timeLeft.text.split(":").first().toLong()
        // The first field of the H:MM:SS text is whole hours; 24 * 365 = 8760, so anything above
        // that is more than a year away. The text is the failure message.
        assertTrue(timeLeft.text.toString(), hours > 24 * 365)
    }

    /** The part of [sheet] below the participant, once it is shown and [done]. */
    private fun raceStatePart(sheet: ParticipantDetailBottomSheetFragment, done: (View) -> Boolean): Fragment {
        // Done is only tried once the part exists and has a view, so a test can wait for a figure
        // to be filled in.
        awaitMain { sheet.childFragmentManager.findFragmentById(R.id.raceStateContainer)?.view?.let(done) == true }
        return sheet.childFragmentManager.findFragmentById(R.id.raceStateContainer)!!
    }

    private fun Fragment.shown(id: Int) = requireView().findViewById<TextView>(id)!!.text.toString()

    @Test
    fun duringTheRaceTheSheetShowsTheDistanceSoFarAndNoPlaceYet() {
        // Participant 1 of event 101 is mid-race, so the container should hold the during part.
        val during = raceStatePart(show(101, 1)) { it.findViewById<TextView>(R.id.primaryStat)!!.text.isNotEmpty() }
        assertTrue(during is ParticipantDetailDuringFragment)
        // Two of the race's four timing loops passed, no place until the finish; the race time runs on.
        val figures = listOf(R.id.overallPosition, R.id.overallPositionDescription, R.id.genderDescription, R.id.primaryStat, R.id.tertiaryStat)
        // The position reads "-" before the finish, and the stats read in order distance, then
        // share of the course.
        assertEquals(listOf("-", "Overall, of 5", "Women, of 2", "60 km", "50%"), figures.map { during.shown(it) })
        // Only the format of the race time is checked, for example 1:05:09, because the time keeps
        // running.
        assertTrue(during.shown(R.id.secondaryStat).matches(Regex("\\d+:\\d\\d:\\d\\d")))
        // The start time is checked only up to its leading digit, since its format after that is
        // not pinned down.
        assertTrue(during.shown(R.id.startTime), during.shown(R.id.startTime).matches(Regex("Started at \\d.*")))
    }

    @Test
    fun afterTheRaceTheSheetShowsTheFinalStatsAndTheStartTime() {
        // Participant 2 of event 101 has finished, so the container should hold the after part.
        val after = raceStatePart(show(101, 2)) { it.findViewById<TextView>(R.id.primaryStat)!!.text.isNotEmpty() }
        assertTrue(after is ParticipantDetailAfterFragment)
        // Fixed final figures: distance, race time and share of the course, which is 100% for a
        // finished race.
        assertEquals(listOf("120 km", "3:08:55", "100%"), listOf(R.id.primaryStat, R.id.secondaryStat, R.id.tertiaryStat).map { after.shown(it) })
        assertTrue(after.shown(R.id.splitsStartTime), after.shown(R.id.splitsStartTime).matches(Regex("Started at \\d.*")))
    }

    @Test
    fun followFollowsTheParticipantOnTheServer() {
        // Participant 8 of event 101 starts out not followed, so the button shows and the followed
        // state does not.
        val sheet = show(101, 8)
        val follow = sheet.find(R.id.followButton)
        awaitMain { follow.visibility == View.VISIBLE }
        assertEquals(View.GONE, sheet.find(R.id.followState).visibility)

        follow.performClick()
        // The click must reach the server and be written to the local participant store before the
        // followed mark is checked.
        awaitMain { component.eventRepositoryProvider.get().participantDao.getById(8)?.isFollowed == true }
        awaitMain { sheet.find(R.id.followState).visibility == View.VISIBLE }
    }

    @Test
    fun aParticipantThatCannotBeLoadedShowsTheErrorAndClosesTheSheet() {
        // Participant 99 is not in the stub data, so loading fails.
        val sheet = show(101, 99)
        // The sheet calls navigateUp on its own after the error, and the error status stays
        // visible with the content hidden.
        awaitMain { navController.closed }
        assertEquals(View.VISIBLE, sheet.find(R.id.status).visibility)
        assertEquals(View.GONE, sheet.find(R.id.content).visibility)
    }
}
