/*
 * Drives the app, started against the stub server with event "101", into the explore, tracking,
 * timeline and article screens, and checks what each opened screen shows. Loading is asynchronous,
 * so every check waits with awaitRows for the expected state of the fragments in the event nav
 * host's child fragment manager. tap scrolls a recycler until a row showing the text is attached,
 * then clicks it; mapOf waits for the GoogleMap of a screen's SupportMapFragment. Started URLs are
 * read from the shadow activity, server-side effects from the server itself, and stop() stops the
 * server after each test.
 */
package start

import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.mylaps.eventapp.euroeyescyclassics2021.R
import eventserver.EventServer
import nu.veldezo.event_core.feature.article.GeneralArticleFragment
import nu.veldezo.event_core.feature.circuit_breaker.CircuitBreakerDialogFragment
import nu.veldezo.event_core.feature.contact.ContactBottomSheetFragment
import nu.veldezo.event_core.feature.explore.ExploreFragment
import nu.veldezo.event_core.feature.main.MainActivity
import nu.veldezo.event_core.feature.main.MainViewModel
import nu.veldezo.event_core.feature.program.ProgramBottomSheetFragment
import nu.veldezo.event_core.feature.race_list.RaceListBottomSheetFragment
import nu.veldezo.event_core.feature.settings.SettingsFragment
import nu.veldezo.event_core.feature.shortcut.ShortcutListFragment
import nu.veldezo.event_core.feature.timeline.TimelineFragment
import nu.veldezo.event_core.feature.timetable.TimetableFragment
import nu.veldezo.event_core.feature.tracking.TrackingMapFragment
import nu.veldezo.event_core.feature.tracking.bottomsheet.race_detail.RaceDetailBottomSheetFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import repository.awaitRows
import repository.uncaught
import java.util.concurrent.TimeUnit

/** The program, timetable, shortcuts, articles, contact, tracking map, race detail and circuit breaker, from the started app. */
@RunWith(RobolectricTestRunner::class)
class EventInfoFromStartTest {

    /**
     * Property initialisers run in declaration order, so the server is already serving when the
     * activity launches. JUnit builds a new instance for each test, so each test gets a fresh
     * server and activity.
     */
    private val server: EventServer = StartApp.serve("101")
    private val main = StartApp.launch() as MainActivity
    /**
     * A getter rather than a stored value: the nav host is looked up on every use, so fragments
     * replaced by navigation are still found.
     */
    private val host get() = main.supportFragmentManager.findFragmentById(R.id.event_nav_host)!!.childFragmentManager

    @After
    fun stop() = server.stop()

    private inline fun <reified F : Fragment> shown(): F {
        // Either the primary navigation fragment or any added fragment of type F with a view
        // passes, so fragments that are shown but not primary are found too. The primary one is
        // returned if it matches; otherwise the last added match is returned.
        awaitRows { host.primaryNavigationFragment is F || host.fragments.any { it is F && it.view != null } }
        return (host.primaryNavigationFragment as? F) ?: host.fragments.filterIsInstance<F>().last()
    }

    /** Taps the row of [recycler] that shows [text], scrolling to it. */
    private fun tap(recycler: RecyclerView, text: String) {
        var row: View? = null
        var next = 0
        awaitRows {
            // Only attached child views are searched, since the recycler binds only the rows in
            // view.
            row = (0 until recycler.childCount).map { recycler.getChildAt(it) }.firstOrNull { text in StartApp.texts(it) }
            // While the text is missing, the recycler scrolls to positions 0, 1, 2 and so on,
            // wrapping at the item count; with 4 items the order is 0, 1, 2, 3, 0. maxOf(1, …)
            // keeps the modulo from dividing by zero when the adapter is missing or empty.
            if (row == null) recycler.scrollToPosition(next++ % maxOf(1, recycler.adapter?.itemCount ?: 1))
            row != null
        }
        row!!.performClick()
    }

    private fun explore(): ExploreFragment {
        main.binding.bottomNav.selectedItemId = R.id.explore
        return shown()
    }

    private fun trackingMapOfTheClassic(): TrackingMapFragment {
        tap(explore().binding.raceRecycler, "Classic 120 km")
        return shown()
    }

    private fun mapOf(screen: Fragment): GoogleMap {
        var map: GoogleMap? = null
        awaitRows {
            // getMapAsync is called again on each pass until its callback has set map, because the
            // map fragment may not be attached yet.
            screen.childFragmentManager.fragments.filterIsInstance<SupportMapFragment>().firstOrNull()?.getMapAsync { map = it }
            map != null
        }
        return map!!
    }

    /**
     * Returns the data URI of the next activity started from main, or null if none was started.
     * Robolectric removes that intent from its queue, so each call sees the following one.
     */
    private fun opened(): String? = shadowOf(main).nextStartedActivity?.dataString

    @Test
    fun theTimetableShortcutOpensTheProgramWhoseRaceOpensItsTimetable() {
        tap(explore().binding.widgetRecycler, "Timetable")
        tap(shown<ProgramBottomSheetFragment>().binding.raceRecycler, "Classic 120 km")
        val timetable = shown<TimetableFragment>()
        // The wait passes only when the timetable is primary, its loading overlay is hidden and
        // its list holds three rows.
        awaitRows {
            host.primaryNavigationFragment === timetable && !timetable.getBinding().loadingOverlay.isVisible &&
                timetable.getBinding().recycler.adapter!!.itemCount == 3
        }
    }

    @Test
    fun aTimetableLeftForAnotherScreenWhileItsMapLoadsEndsNothing() {
        tap(explore().binding.widgetRecycler, "Timetable")
        tap(shown<ProgramBottomSheetFragment>().binding.raceRecycler, "Classic 120 km")
        // The main thread a task at a time, until the timetable's view is up and its map is still loading.
        var tasks = 0
        // The main looper runs one task at a time, so the test can stop as soon as the timetable's
        // view exists. The counter fails the test after 10 000 tasks instead of looping forever.
        while (host.fragments.none { it is TimetableFragment && it.view != null }) {
            check(tasks++ < 10_000) { "no timetable" }
            shadowOf(Looper.getMainLooper()).runOneTask()
        }
        val timetable = host.fragments.filterIsInstance<TimetableFragment>().single()
        // The list that uncaught returns for this block must equal an empty list of throwables.
        val crashes = uncaught {
            // Another screen opens over it, as a notification's action does: its view goes, the screen stays.
            main.navController.navigate(R.id.settingsFragment)
            // The wait ends once settings is primary and the timetable's view is gone while the
            // fragment still holds its mapFragment.
            awaitRows { host.primaryNavigationFragment is SettingsFragment && timetable.view == null && timetable.mapFragment != null }
        }
        assertEquals(emptyList<Throwable>(), crashes)
    }

    @Test
    fun theShortcutListsShareButtonLeadsBack() {
        // The timeline's action opens the shortcut list, and its share button must make the
        // timeline primary again.
        main.navController.navigate(R.id.action_timeline_to_shortcutListFragment)
        shown<ShortcutListFragment>().getBinding().shareButton.performClick()
        shown<TimelineFragment>()
    }

    @Test
    fun theTrackingMapFromTheBottomNavigationShowsTheProfilesRaceThenTheOneChosenInItsList() {
        main.binding.bottomNav.selectedItemId = R.id.tracking
        val screen = shown<TrackingMapFragment>()
        val map = mapOf(screen)
        // The camera target's latitude leaves 0.0 once the camera has moved. This happens
        // alongside the race name on the button and the Bergedorf marker.
        awaitRows {
            screen.binding.raceDetailButton.text == "Classic 120 km" && map.markers.any { it.title == "Bergedorf" } &&
                map.cameraPosition.target.latitude != 0.0
        }

        screen.binding.raceButton.performClick()
        tap(shown<RaceListBottomSheetFragment>().binding.recycler, "Tour 60 km")
        awaitRows { screen.binding.raceDetailButton.text == "Tour 60 km" && map.markers.any { it.title == "Halfway" } }
        // After switching to the Tour race, the participant markers hold only participant 7, and
        // the titled markers are exactly Finish and Halfway, so the Classic's markers are gone.
        awaitRows { screen.participantMarkers.keys == setOf(7L) && map.markers.mapNotNull { it.title }.sorted() == listOf("Finish", "Halfway") }

        screen.binding.raceButton.performClick()
        tap(shown<RaceListBottomSheetFragment>().binding.recycler, "Classic 120 km")
        awaitRows { screen.participantMarkers.keys == setOf(2L) && map.markers.any { it.title == "Bergedorf" } }
        // After switching back, no titled marker may appear twice: the list of titles must equal
        // its distinct copy.
        map.markers.mapNotNull { it.title }.let { assertEquals(it.distinct(), it) }
    }

    @Test
    fun theRaceDetailShowsTheRacesNameLengthStatisticsRecordsAndRegisterUrl() {
        trackingMapOfTheClassic().binding.raceDetailButton.performClick()
        val sheet = shown<RaceDetailBottomSheetFragment>().getBinding()
        // The wait lasts until the participant count and the men's record show, and then all text
        // fields are compared in one list.
        awaitRows { sheet.participantsValue.text == "5" && sheet.recordMenContainer.isVisible }
        assertEquals(
            listOf("Classic 120 km", "120", "5", "5", "3", "3:02:41", "3:21:09", "https://harbour-classic.example/register/120"),
            listOf(sheet.raceName, sheet.lengthValue, sheet.participantsValue, sheet.startersValue, sheet.finishersValue, sheet.recordMen, sheet.recordWomen, sheet.registerUrl)
                .map { it.text.toString() }
        )
        // The race's points of interest are listed.
        awaitRows { "Bergedorf" in StartApp.texts(sheet.poiRecycler) }
    }

    @Test
    fun anArticlesButtonOpensItsUrl() {
        // The article is passed by id 502 in the arguments. Its GeneralArticleFragment sits in a
        // child fragment manager of a hosted fragment, hence the flatMap.
        main.navController.navigate(R.id.action_global_articleBottomSheetFragment, bundleOf("articleId" to 502L))
        var button: View? = null
        awaitRows {
            // takeIf { isShown } skips a button that exists but is not yet visible.
            button = host.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<GeneralArticleFragment>()
                .firstOrNull()?.view?.findViewById<View>(R.id.button)?.takeIf { it.isShown }
            button != null
        }
        assertEquals("Line-up", (button as TextView).text.toString())
        button!!.performClick()
        assertEquals("https://harbour-classic.example/music", opened())
    }

    @Test
    fun theContactShortcutOpensTheContactSheetWithItsLinks() {
        tap(explore().binding.widgetRecycler, "Contact")
        val sheet = shown<ContactBottomSheetFragment>().requireView()
        val website = sheet.findViewById<View>(R.id.actionButton)!!
        awaitRows { website.isShown }
        website.performClick()
        assertEquals("https://harbour-classic.example", opened())

        // The social link is found by its view tag inside the social container.
        val instagram = sheet.findViewById<View>(R.id.socialContainer)!!.findViewWithTag<View>("instagram")!!
        instagram.performClick()
        assertEquals("https://instagram.example/harbourclassic", opened())
    }

    @Test
    fun ownGpsTrackingSendsEachPositionAsAPassingWhicheverTabShowsUntilItStops() {
        // Fine location is granted on the shadow application before the tracking screen opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        var screen = trackingMapOfTheClassic()
        awaitRows { screen.binding.gpsButton.isShown }
        screen.binding.gpsButton.performClick()
        // The latest dialog's positive button is clicked. After that, both the screen's gpsActive
        // and the main view model's liveTrackingState must turn true.
        awaitRows { ShadowDialog.getLatestDialog() is AlertDialog } // the participant has started: "Already started"
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Taken from the activity's ViewModelProvider, so this is the same MainViewModel instance
        // the activity's screens get.
        val running = ViewModelProvider(main)[MainViewModel::class.java].liveTrackingState
        awaitRows { screen.viewModel.gpsActive.value == true && running.value == true }

        val locations = shadowOf(main.getSystemService(LocationManager::class.java))
        // Fix i sits at latitude 53.55 + i/100, for example 53.56 for i = 1. Each fix carries the
        // current wall and elapsed-realtime clocks, and 40 seconds of main-looper time pass after
        // it.
        fun move(times: Int) = repeat(times) { i ->
            locations.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
                latitude = 53.55 + i / 100.0
                longitude = 10.0
                time = System.currentTimeMillis()
                elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                accuracy = 5f
            })
            ShadowLooper.idleMainLooper(40, TimeUnit.SECONDS)
        }
        move(1)
        // Switching to the timeline destroys the map's view. Fixes sent then and after going to
        // explore must still reach the server: 1 + 2 + 1 = 4 passings, all for participant 1.
        main.binding.bottomNav.selectedItemId = R.id.timeline
        awaitRows { screen.view == null } // the map is gone
        move(2)
        explore()
        move(1)
        awaitRows { server.gpsPassings().size == 4 }
        assertEquals(listOf(1L), server.gpsPassings().map { (it["participantId"] as Number).toLong() }.distinct())

        screen = trackingMapOfTheClassic()
        // A new map screen for the Classic shows the stop label while tracking runs. After stop is
        // clicked and running turns false, one more fix leaves the server's count at 4.
        awaitRows { screen.binding.gpsButton.text == main.getString(R.string.tracking_stop_gps) }
        screen.binding.gpsButton.performClick()
        awaitRows { running.value == false }
        move(1)
        assertEquals(4, server.gpsPassings().size)
    }

    private fun circuitBreaker(): CircuitBreakerDialogFragment {
        var dialog: CircuitBreakerDialogFragment? = null
        awaitRows {
            // The circuit breaker is looked up in the activity's own fragment manager, not the nav
            // host's, and it counts only once its view exists.
            dialog = main.supportFragmentManager.fragments.filterIsInstance<CircuitBreakerDialogFragment>().firstOrNull()?.takeIf { it.view != null }
            dialog != null
        }
        return dialog!!
    }

    @Test
    fun theServersServiceUnavailableOpensTheCircuitBreakerUntilItsRetry() {
        // With the server set unavailable, opening the tracking tab brings up the dialog with the
        // busy message, and Retry removes it.
        server.unavailable(true)
        main.binding.bottomNav.selectedItemId = R.id.tracking
        val dialog = circuitBreaker()
        awaitRows { dialog.binding.messageText.text == "The server is busy; try again shortly." }
        dialog.binding.retryButton.performClick()
        awaitRows { !dialog.isAdded }

        explore()
        // Going to explore and back to tracking brings up a different dialog instance. After two
        // seconds of main-looper time it must still be added, and only its Retry removes it.
        main.binding.bottomNav.selectedItemId = R.id.tracking // a later 503 opens it again, and it stays until its Retry
        val later = circuitBreaker()
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        assertTrue(later !== dialog && later.isAdded)
        later.binding.retryButton.performClick()
        awaitRows { !later.isAdded }
    }
}
