/*
 * Shows EventsFilterMapFragment against an EventServer started on a free port, with MainViewModel
 * in the activity's store and EventsFilterMapViewModel in the fragment's. The test waits for one
 * marker and one list row per event, taps the first marker to make it the selected, raised marker,
 * then sends "sheet_closed" and checks that every marker drops back to z-index 0.
 */
package nu.veldezo.event_core.feature.events_filter_map

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.viewmodel.ApplicationComponent
import com.google.android.gms.maps.GoogleMap
import com.mylaps.eventapp.euroeyescyclassics2021.R
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.feature.main.MainViewModel
import nu.veldezo.event_core.feature.main.mainViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import eventserver.EventServer
import java.nio.file.Paths
import repository.awaitMain

/** The filter map's list and markers, with the view models built as ViewModelFactory's cases 7 and 14 build them. */
@RunWith(RobolectricTestRunner::class)
class EventsFilterMapFragmentTest {

    /**
     * Port 0 lets the system choose a free port. A server is started for each test instance and
     * stopped in stop.
     */
    private val server = EventServer.start(0, Paths.get("stubs/eventserver/data"))
    /**
     * Built eagerly with application id 1, unlike the stub-rule tests.
     */
    private val component = ApplicationComponent(RuntimeEnvironment.getApplication(), server.baseUrl(), 1)

    @After
    fun stop() = server.stop()

    private fun show(): EventsFilterMapFragment {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = with(component) {
                if (modelClass == MainViewModel::class.java) {
                    mainViewModel() as T
                } else {
                    EventsFilterMapViewModel(SavedStateHandle(), eventRepository2Provider.get(), eventFilterRepositoryProvider.get()) as T
                }
            }
        }
        // Created up front in the activity's store, so a later lookup of MainViewModel there
        // returns this instance.
        ViewModelProvider(activity, factory).get(MainViewModel::class.java)
        activity.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) {
                // Puts the map's view model in the fragment's store at creation, before its view
                // is made.
                if (f is EventsFilterMapFragment) ViewModelProvider(f, factory).get(EventsFilterMapViewModel::class.java)
            }
        }, false)
        return EventsFilterMapFragment().also {
            // commitNow so the fragment is attached before the map and adapter are polled.
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, it).commitNow()
        }
    }

    @Test
    fun eachEventIsListedAndMarkedAndATappedMarkerStandsOutUntilTheSheetCloses() {
        val fragment = show()
        // The map and its markers are set up asynchronously; three markers means every event is
        // placed.
        awaitMain { fragment.googleMap?.markers?.size == 3 }
        val map: GoogleMap = fragment.googleMap!!
        // Each marker's tag is its Event, and the markers follow the server's order.
        assertEquals(listOf(101L, 102L, 103L), map.markers.map { (it.tag as Event).id })
        awaitMain { fragment.eventsAdapter.itemCount == 3 }

        // Calls the registered click listener directly, as a tap would.
        map.onMarkerClickListener!!.onMarkerClick(map.markers.first())
        // single fails unless exactly one marker is raised to 20.
        val selected = map.markers.single { it.zIndex == 20f }
        // The selected marker also switches to the selected icon.
        assertEquals(R.drawable.marker_event_selected, selected.icon?.resourceId)
        assertEquals(101L, (selected.tag as Event).id)

        // Closing the event sheet is signalled through the parent manager's "sheet_closed" result.
        fragment.parentFragmentManager.setFragmentResult("sheet_closed", Bundle())
        assertEquals(listOf(0f, 0f, 0f), map.markers.map { it.zIndex })
    }
}
