/*
 * Shows EventDetailBottomSheetFragment for event 101 against the stub server and checks the event
 * name, its races on the list and map, the followed participants and the map camera. It then
 * dismisses the sheet and waits for the "sheet_closed" fragment result. The view model is put into
 * the sheet's store as soon as the fragment is created, so the sheet finds it instead of building
 * its own.
 */
package nu.veldezo.event_core.feature.event_detail

import analytics.ApiService
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.article.TabNavigator
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import repository.EventRepository
import repository.ParticipantsRepository
import repository.RaceRepository
import repository.StubServerRule
import repository.awaitMain

/** The event detail sheet shows the event, its races on the list and the map, and whom it follows; closing it reports "sheet_closed". */
@RunWith(RobolectricTestRunner::class)
class EventDetailBottomSheetFragmentTest {

    @get:Rule
    val stub = StubServerRule()

    private val activity by lazy { Robolectric.buildActivity(AppCompatActivity::class.java).setup().get() }

    /** Shows the sheet for [eventId] on a view model built as ViewModelFactory's case 5 builds it. */
    private fun show(eventId: Long): EventDetailBottomSheetFragment {
        // One EventRepository serves both the view model and RaceRepository, so races are read
        // through the same event source.
        val events = EventRepository(stub.client.create(), stub.client.create(), stub.client.create(), stub.db.eventDao())
        val factory = object : ViewModelProvider.Factory {
            // The factory ignores modelClass and always builds an EventDetailViewModel, so it only
            // suits requests for that class.
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>) = EventDetailViewModel(
                events,
                ParticipantsRepository(stub.client.create(), stub.db.mellarelStatsDao()),
                RaceRepository(stub.client.create(), events),
                TabNavigator(ApiService(FirebaseAnalytics.getInstance(activity)), 2),
            ) as T
        }
        // Registered before showNow so the callback fires when the sheet is created, before its
        // view exists.
        activity.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) {
                // The instance stored under this class in the sheet's ViewModelStore is returned
                // to any later lookup by the same class in that store.
                if (f is EventDetailBottomSheetFragment) ViewModelProvider(f, factory).get(EventDetailViewModel::class.java)
            }
        }, false)
        val sheet = EventDetailBottomSheetFragment().apply { arguments = bundleOf("id" to eventId) }
        sheet.showNow(activity.supportFragmentManager, null)
        return sheet
    }

    @Test
    fun showsTheEventItsRacesAndFollowedParticipantsAndReportsItsClosing() {
        val sheet = show(101)
        // Races, followed participants and markers arrive asynchronously and separately, so all
        // three are waited on together.
        awaitMain { sheet.raceAdapter.itemCount == 2 && sheet.followingAdapter.itemCount == 2 && sheet.googleMap?.markers?.size == 4 }

        assertEquals("Harbour Classic 2021", sheet.binding.name.text.toString())
        // The event's sports show as a single entry in the flow.
        assertEquals(1, sheet.binding.sportsFlow.referencedIds.size)
        assertTrue(sheet.binding.raceHeader.isVisible && sheet.binding.followingHeader.isVisible)
        // Each race starts at the Landungsbruecken: two markers there per race, and the camera on them.
        assertEquals(53.5461, sheet.googleMap!!.cameraPosition.target.latitude, 1e-9)

        var closed = false
        // Registered before dismiss so the result set on closing is caught.
        activity.supportFragmentManager.setFragmentResultListener("sheet_closed", activity) { _, _ -> closed = true }
        sheet.dismiss()
        // Both conditions are needed: the result may arrive before the fragment is fully removed.
        awaitMain { closed && !sheet.isAdded }
    }

}
