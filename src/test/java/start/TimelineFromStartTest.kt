/*
 * Exercises the timeline's features from a real start against the stub server, each reached by
 * clicking the app's own views. start serves the chosen events, runs an optional step before
 * launch, and launches MainActivity. After that the tests find fragments through the event nav
 * host's child manager and wait for resumed screens. They then check both the screen and the
 * server's state over HTTP. Find participants, the participant sheet, the follow pin screen and
 * the QR scanner are entered in the app's own order: timeline, then the list, then the sheet, then
 * the pin screen, then the scanner. The server and activity are set per test by start and stopped
 * after it.
 */
package start

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.util.Base64
import android.view.View
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.BarcodeView
import com.mylaps.eventapp.euroeyescyclassics2021.R
import eventserver.EventServer
import nu.veldezo.event_core.feature.following.FollowingFragment
import nu.veldezo.event_core.feature.image_overlay.ImageOverlayFragment
import nu.veldezo.event_core.feature.main.MainActivity
import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailBottomSheetFragment
import nu.veldezo.event_core.feature.participants.FindParticipantsFragment
import nu.veldezo.event_core.feature.pincode.FollowPinCodeFragment
import nu.veldezo.event_core.feature.qr.ScanQrFragment
import nu.veldezo.event_core.feature.timeline.TimelineFragment
import nu.veldezo.event_core.feature.timeline.UpdateHeaderType
import nu.veldezo.sportid.register.RegisterActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import repository.awaitRows
import viewholders.TextViewHolder
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.TimeUnit

/**
 * Tried from the start as the README gives it: the timeline, following, find participants, the
 * participant sheet, and following by pin and QR, each reached by the app's own controls.
 */
@RunWith(RobolectricTestRunner::class)
class TimelineFromStartTest {

    /**
     * lateinit because each test calls start with its own events; if a test fails before start,
     * the teardown's access throws UninitializedPropertyAccessException.
     */
    private lateinit var server: EventServer
    private lateinit var main: MainActivity

    @After
    fun stop() = server.stop()

    /**
     * beforeLaunch runs after the server is up but before the app starts, so a test can change the
     * server's state, such as deleting the profile, before the app first reads it.
     */
    private fun start(events: String, closeOverlay: Boolean = true, beforeLaunch: () -> Unit = {}) {
        server = StartApp.serve(events)
        beforeLaunch()
        main = StartApp.launch(closeOverlay) as MainActivity
    }

    /**
     * A getter, so that each use reads the nav host of the activity as it is now.
     */
    private val host get() = main.supportFragmentManager.findFragmentById(R.id.event_nav_host)!!.childFragmentManager

    private inline fun <reified F : Fragment> shown(): F {
        // Also waits for the fragment to be resumed, so its views and observers are in place
        // before a test clicks them.
        awaitRows { host.primaryNavigationFragment is F && host.primaryNavigationFragment!!.isResumed }
        return host.primaryNavigationFragment as F
    }

    private fun timeline(): TimelineFragment = shown()

    private fun texts(view: View) = StartApp.texts(view)

    /**
     * Matches on equality with one of the row's shown texts, not on a substring, and searches only
     * the rows laid out at the moment.
     */
    private fun RecyclerView.row(text: String): View? = children.firstOrNull { text in texts(it) }

    /** Runs the main thread for two seconds, so that calls under way come back. */
    private fun settle() = repeat(20) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); Thread.sleep(10) }

    /**
     * Of the resumed sheets for this participant, the last added one is taken, and the wait lasts
     * until its view model holds the participant, so bindings are filled before use.
     */
    private fun sheet(participantId: Long): ParticipantDetailBottomSheetFragment {
        var found: ParticipantDetailBottomSheetFragment? = null
        awaitRows {
            found = host.fragments.filterIsInstance<ParticipantDetailBottomSheetFragment>()
                .lastOrNull { it.isResumed && it.getArgs().participantId == participantId }
            found?.getViewModel()?.participant?.value != null
        }
        return found!!
    }

    /** The participant's sheet, opened from its row in find participants. */
    private fun openSheet(name: String, participantId: Long): ParticipantDetailBottomSheetFragment {
        // Waits for the timeline first, because the navigate action below is defined only from
        // that destination.
        timeline()
        main.navController.navigate(R.id.action_timeline_to_findParticipantsFragment)
        val list = shown<FindParticipantsFragment>().binding.recycler
        awaitRows { list.row(name) != null }
        list.row(name)!!.performClick()
        return sheet(participantId)
    }

    /**
     * The id must be followed by a comma or a closing brace, so participant 2 does not match
     * "id":21 or "id":20 in the following list.
     */
    private fun serverFollows(eventId: Long, participantId: Long) =
        Regex("\"id\":$participantId[,}]").containsMatchIn(URL(server.baseUrl() + "events/$eventId/following").readText())

    @Test
    fun theTimelineShowsItsLoadNextRowAndLoadsPageTwo() {
        // Event 103's timeline has more updates than its first page shows, so the adapter holds a
        // "load_next" marker row at the end.
        start("103")
        val timeline = timeline()
        awaitRows { "load_next" in timeline.timelineAdapter.currentList }
        // Scrolling to the last row lays out the marker, which asks for page two; after that page
        // arrives there are 11 updates and the marker is gone.
        timeline.binding.recycler.scrollToPosition(timeline.timelineAdapter.itemCount - 1)
        awaitRows {
            timeline.timelineViewModel.timeline.value?.updates?.size == 11 && "load_next" !in timeline.timelineAdapter.currentList
        }
    }

    @Test
    fun theFavouritesButtonListsTheFollowedParticipantsOfTheServedEvent() {
        start("101")
        timeline().binding.favorites.performClick()
        val screen = shown<FollowingFragment>()
        awaitRows { texts(screen.binding.recycler).containsAll(listOf("Lukas Becker", "Tim Hoffmann")) }
    }

    @Test
    fun seeAllOpensTheShortcutsAndTheFollowingStripEndsInFindParticipants() {
        start("101")
        var timeline = timeline()
        // The INFO header is an adapter item; its position is looked up and then waited on until
        // its holder is laid out, before its action button is clicked.
        awaitRows { UpdateHeaderType.INFO in timeline.timelineAdapter.currentList }
        val info = timeline.timelineAdapter.currentList.indexOf(UpdateHeaderType.INFO)
        awaitRows { timeline.binding.recycler.findViewHolderForAdapterPosition(info) != null }
        (timeline.binding.recycler.findViewHolderForAdapterPosition(info) as TextViewHolder).binding.action.performClick()
        awaitRows { main.navController.currentDestination?.id == R.id.shortcutListFragment }

        // Back returns to the timeline, and the fragment is fetched again because the earlier
        // reference may no longer be the shown instance.
        main.onBackPressedDispatcher.onBackPressed()
        timeline = timeline()
        // The add button's label comes from the app's resources, so the row is found by the same
        // text the user sees.
        val add = main.getString(R.string.timeline_following_add)
        awaitRows { timeline.binding.followingRecycler.row(add) != null }
        timeline.binding.followingRecycler.row(add)!!.performClick()
        shown<FindParticipantsFragment>()
    }

    @Test
    fun theFirstOpenOfAnEventShowsItsImageOverlayOnce() {
        // The overlay is kept open here so that the test can see and close it itself.
        start("101", closeOverlay = false)
        val overlay = shown<ImageOverlayFragment>()
        awaitRows { "Race news" in texts(overlay.requireView()) }
        overlay.binding.close.performClick()
        shown<TimelineFragment>()
        // Settling lets any pending navigation run, so the check below would see a reshown
        // overlay.
        settle()
        assertTrue(host.primaryNavigationFragment is TimelineFragment)

        // A return to the timeline tab shows the timeline, not the overlay again.
        for (tab in listOf(R.id.explore, R.id.ranking_list)) {
            // Setting selectedItemId switches tabs as a tap would; the wait lasts until another
            // screen is resumed, before returning to the timeline.
            main.binding.bottomNav.selectedItemId = tab
            awaitRows { host.primaryNavigationFragment?.isResumed == true && host.primaryNavigationFragment !is TimelineFragment }
            main.binding.bottomNav.selectedItemId = R.id.timeline
            shown<TimelineFragment>()
            settle()
            assertTrue(host.primaryNavigationFragment is TimelineFragment)
            // A full timeline of 13 items after each return shows that the timeline was loaded
            // again, rather than an empty screen being shown in place of the overlay.
            awaitRows { timeline().timelineAdapter.itemCount == 13 }
        }
    }

    @Test
    fun findParticipantsRowsShowTheProgressTheSheetShows() {
        start("101")
        timeline()
        main.navController.navigate(R.id.action_timeline_to_findParticipantsFragment)
        val list = shown<FindParticipantsFragment>().binding.recycler
        // The row's progress text must show 50% for Sanne de Vries, the same value that the sheet
        // shows.
        awaitRows { list.row("Sanne de Vries")?.let { "50%" in texts(it) } == true }
    }

    @Test
    fun theSheetKeepsFollowingOnCancelAndSharesTheParticipantsLink() {
        start("101")
        val sheet = openSheet("Lukas Becker", 2)
        awaitRows { sheet.getBinding().followState.isShown }

        // The follow button of a followed participant asks for confirmation; the negative option
        // cancels, and the test then checks that nothing changed on screen or on the server.
        sheet.getBinding().followButton.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.negative_text_view)!!.performClick()
        settle()
        assertTrue(sheet.getBinding().followState.isShown)
        assertTrue(serverFollows(101, 2))

        sheet.getBinding().shareButton.performClick()
        // Sharing starts a chooser that wraps the send intent, so the text is read from the intent
        // inside EXTRA_INTENT.
        val chooser = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val shared = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(shared, shared.endsWith("participant?participant_id=2"))
        assertTrue(sheet.getBinding().followState.isShown)
    }

    @Test
    fun thisIsMeHidesForALinkedProfile() {
        start("101")
        val sheet = openSheet("Lukas Becker", 2)
        // Event 101's profile is linked to participant 2, so the button is waited on until it is
        // hidden.
        awaitRows { !sheet.getBinding().thisIsMeButton.isVisible }
    }

    @Test
    fun thisIsMeWithAProfileOpensTheStartNumberSheet() {
        // In event 103 the profile is not linked to participant 11, so the button shows and leads
        // to the start-number sheet.
        start("103")
        val sheet = openSheet("Daan Bakker", 11)
        awaitRows { sheet.getBinding().thisIsMeButton.isShown }
        sheet.getBinding().thisIsMeButton.performClick()
        awaitRows { main.navController.currentDestination?.id == R.id.startNumberSheetFragment }
    }

    /** Without a profile the button is hidden (ObserverDispatcher 10); its handler's prompt is checked through it all the same. */
    @Test
    fun thisIsMeWithoutAProfileLeadsToCreatingOne() {
        // getResponseCode makes HttpURLConnection send the DELETE, and it is done before launch so
        // that the app starts without a profile.
        start("101") { (URL(server.baseUrl() + "profile").openConnection() as HttpURLConnection).apply { requestMethod = "DELETE" }.responseCode }
        val sheet = openSheet("Lukas Becker", 2)
        // performClick runs the click listener even though the view is hidden, so the handler's
        // prompt can still be reached.
        sheet.getBinding().thisIsMeButton.performClick()
        awaitRows { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.positive_text_view)?.isShown == true }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.positive_text_view)!!.performClick()
        // The positive choice starts RegisterActivity, which is read from the activity's
        // started-intent record.
        assertEquals(RegisterActivity::class.java.name, shadowOf(main).nextStartedActivity?.component?.className)
    }

    @Test
    fun aFollowRefusedForItsPinLeadsToThePinScreenAndTheRightPinFollows() {
        start("102")
        val sheet = openSheet("Luca Keller", 9)
        // In event 102 following participant 9 needs a pin, so the click leaves the sheet
        // unfollowed and opens the pin screen.
        sheet.getBinding().followButton.performClick()
        assertFalse(sheet.getBinding().followState.isShown)
        val pin = shown<FollowPinCodeFragment>()
        assertFalse(serverFollows(102, 9))

        "2580".forEach { pin.getBinding().keyboard.grid.findViewWithTag<View>("digit$it").performClick() }
        // The sheet is found again once it is resumed after the pin screen closes, and the follow
        // shows there and on the server.
        val followed = sheet(9)
        awaitRows { followed.getBinding().followState.isShown }
        assertTrue(serverFollows(102, 9))
    }

    /**
     * Participant 9's follow, refused for its pin; the pin screen's scan button, the camera granted at the
     * scanner's prompt, and [token] of a code that the scanner then reads.
     */
    private fun scanOnThePinScreen(token: String) {
        start("102")
        openSheet("Luca Keller", 9).getBinding().followButton.performClick()
        // scanQr is found by id on the pin screen's root view and opens the scanner screen.
        shown<FollowPinCodeFragment>().requireView().findViewById<View>(R.id.scanQr)!!.performClick()
        val scanner = shown<ScanQrFragment>()
        // The scanner asks for the camera; Robolectric records the request without answering it,
        // so the test grants the permission and then delivers the result to the activity itself.
        val prompt = shadowOf(main).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), prompt.requestedPermissions.toList())
        shadowOf(main.application).grantPermissions(Manifest.permission.CAMERA)
        main.onRequestPermissionsResult(prompt.requestCode, prompt.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        // What the scanner hands each code it reads to (BarcodeView keeps it to itself).
        val reader = BarcodeView::class.java.getDeclaredField("callback").apply { isAccessible = true }
            .get(scanner.binding.scanner.barcodeView) as BarcodeCallback?
        val code = Base64.encodeToString("""{"id":9,"token":"$token"}""".toByteArray(), Base64.NO_WRAP)
        // The code text is Base64 of a JSON object with the participant id and the token; NO_WRAP
        // keeps it to one line. It is passed to the scanner's callback as a QR result with no raw
        // bytes or points.
        reader!!.barcodeResult(BarcodeResult(Result(code, null, null, BarcodeFormat.QR_CODE), null))
    }

    @Test
    fun thePinScreensScanButtonOpensTheScannerAndItsCodeFollows() {
        // Token "2" is accepted for participant 9, so the sheet shows the follow and the server
        // lists it.
        scanOnThePinScreen("2")
        val followed = sheet(9)
        awaitRows { followed.getBinding().followState.isShown }
        assertTrue(serverFollows(102, 9))
    }

    @Test
    fun aScannedCodeWithAnotherTokenIsRefused() {
        // A token the server rejects leaves an error text on screen, and no follow on the server.
        scanOnThePinScreen("nope")
        awaitRows { "Wrong pin code" in texts(main.window.decorView) }
        assertFalse(serverFollows(102, 9))
    }
}
