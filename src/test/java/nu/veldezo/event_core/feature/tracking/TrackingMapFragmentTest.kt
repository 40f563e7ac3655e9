/*
 * Hosts the live tracking map for race 201 in a plain activity with a test nav controller. It
 * checks the followed participant markers, the buttons that navigate to the race list and race
 * detail, and the confirmation needed before a GPS session starts again. show sets the event,
 * registers how the tracking view model is built with hostFragments, and only then adds the map
 * fragment; both tests go through it.
 */
package nu.veldezo.event_core.feature.tracking

import analytics.Analytics
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.lifecycle.SavedStateHandle
import app.map.TrackingConfig
import app.viewmodel.ApplicationComponent
import com.mylaps.eventapp.euroeyescyclassics2021.R
import nu.veldezo.event_core.data.model.Event
import org.junit.Assert.assertEquals
import androidx.appcompat.app.AlertDialog
import android.Manifest
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import repository.awaitMain
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import repository.StubServerRule
import repository.awaitRows
import repository.hostFragments
import repository.screenNavController
import theme.ThemeColors

/** The live tracking map of race 201, its view model built as ViewModelFactory's case 52 means to. */
@RunWith(RobolectricTestRunner::class)
class TrackingMapFragmentTest {

    @get:Rule
    val stub = StubServerRule()

    private val component by lazy { ApplicationComponent(RuntimeEnvironment.getApplication(), stub.server.baseUrl(), StubServerRule.APPLICATION_ID) }
    private val activity by lazy { Robolectric.buildActivity(AppCompatActivity::class.java).setup().get() }

    private val navController by lazy {
        // Gives the two race actions the test clicks destinations in this controller, so their
        // navigation can be read back from the back stack.
        screenNavController(activity, 3, R.id.action_tracking_map_to_race_list to 2, R.id.action_tracking_map_to_race_detail to 3)
    }

    private fun show(): TrackingMapFragment {
        ThemeColors.setEvent(Event(101))
        // The builder is registered before the map fragment is added below.
        hostFragments(activity, navController, TrackingViewModel::class.java) {
            TrackingViewModel(
                SavedStateHandle(mapOf("raceId" to 201L)),
                component.profileRepositoryProvider.get(),
                component.eventRepositoryProvider.get(),
                component.raceRepositoryProvider.get(),
                component.gpsRepositoryProvider.get(),
                TrackingConfig(),
                component.trackingRepositoryProvider.get(),
                Analytics(component.apiServiceProvider.get(), 5),
            )
        }
        val map = TrackingMapFragment().apply { arguments = bundleOf("raceId" to 201L) }
        // commitNow attaches the fragment synchronously, before show returns it.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, map).commitNow()
        return map
    }

    @Test
    fun theMapMovesTheFollowedParticipantsAndItsButtonsOpenTheRaceSheets() {
        val map = show()

        awaitRows { map.participantMarkers.isNotEmpty() && map.binding.participantPager.adapter?.itemCount == 2 }
        // Only participant 2 has a marker, although the pager holds two pages.
        assertEquals(setOf(2L), map.participantMarkers.keys)

        map.binding.raceButton.performClick()
        // The race button passes the race as selectedRaceId; popping returns to the map before the
        // detail button passes it as raceId.
        assertEquals(201L, navController.currentBackStackEntry!!.arguments!!.getLong("selectedRaceId"))
        navController.popBackStack()
        map.binding.raceDetailButton.performClick()
        assertEquals(201L, navController.currentBackStackEntry!!.arguments!!.getLong("raceId"))
    }

    @Test
    fun anOwnSessionOfAStartedParticipantStartsAgainOnlyOnceConfirmed() {
        // Fine location is granted up front, so the GPS button reaches the session check.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val map = show()
        awaitMain { map.viewModel.gpsActive.value != null }
        // For the own participant, who has already started, the click raises a confirmation dialog
        // and leaves gpsActive false while it is open.
        map.binding.gpsButton.performClick()
        awaitMain { ShadowDialog.getLatestDialog() is AlertDialog }
        assertEquals(false, map.viewModel.gpsActive.value)

        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // gpsActive turns true only after the positive button is clicked.
        awaitMain { map.viewModel.gpsActive.value == true }
    }
}
