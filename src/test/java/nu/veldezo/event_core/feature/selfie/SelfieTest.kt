/*
 * Exercises the selfie flow in Robolectric against the stub server. showSelfie() registers how
 * SelfieViewModel is built, adds SelfieFragment and waits until the event's two overlays appear in
 * both the pager adapter and the name strip. Taking a picture composites the selected overlay over
 * a 1024-pixel square. Share then starts a chooser, and upload sends the picture only when consent
 * is checked. timelineSelfies() reads the timeline repository to see whether an upload or removal
 * arrived. Another test uploads a selfie directly, opens SelfieActionBottomSheetFragment for it
 * and listens for its "selfie_removed" fragment result.
 */
package nu.veldezo.event_core.feature.selfie

import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import analytics.Analytics
import cameradevice.CameraSpec
import app.viewmodel.ApplicationComponent
import com.mylaps.eventapp.euroeyescyclassics2021.R
import kotlinx.coroutines.runBlocking
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.ListUpdate
import nu.veldezo.event_core.data.model.SelfieOverlay
import nu.veldezo.event_core.feature.selfie_action.SelfieActionBottomSheetFragment
import nu.veldezo.event_core.feature.selfie_action.SelfieActionViewModel
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import repository.StubServerRule
import repository.awaitMain
import repository.awaitRows
import repository.hostFragments
import repository.screenNavController
import theme.ThemeColors
import timeline.SelfieActionDirections
import java.io.File

/**
 * The selfie screen on the stand-in camera and the selfie action sheet, their
 * view models as ViewModelFactory's cases 38 and 37 build them, against the stub server.
 */
@RunWith(RobolectricTestRunner::class)
class SelfieTest {

    @get:Rule
    val stub = StubServerRule()

    /**
     * Built lazily because it reads stub.server.baseUrl(), which exists only once the rule has
     * started the server.
     */
    private val component by lazy { ApplicationComponent(RuntimeEnvironment.getApplication(), stub.server.baseUrl(), StubServerRule.APPLICATION_ID) }
    private val activity by lazy { Robolectric.buildActivity(AppCompatActivity::class.java).setup().get() }
    private val navController by lazy { screenNavController(activity, 1) }

    /** Also makes FileProvider forget the cache folder of an earlier test's app. */
    @Before
    fun event() {
        // Runs before each test and before showSelfie(), so the screens start with event 101 set.
        ThemeColors.setEvent(Event(101))
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    /** Shows the selfie screen and waits for the event's two overlays, their pages and names. */
    private fun showSelfie(): SelfieFragment {
        // Registered before SelfieFragment is added, so the fragment's view model uses this
        // component's repositories.
        hostFragments(activity, navController, SelfieViewModel::class.java) {
            SelfieViewModel(component.selfieRepositoryProvider.get(), component.eventRepositoryProvider.get(), Analytics(component.apiServiceProvider.get(), 3))
        }
        val screen = SelfieFragment().also { activity.supportFragmentManager.beginTransaction().add(android.R.id.content, it).commitNow() }
        // Both counts are awaited because the pager adapter and the name strip fill separately;
        // the stub event has two overlays.
        awaitRows { screen.overlayListAdapter.itemCount == 2 && screen.binding.overlayNames.childCount == 2 }
        return screen
    }

    /**
     * Fetches the timeline afresh on each call and keeps only the ids of selfie updates, so
     * comparing two calls shows whether a selfie was added or removed.
     */
    private fun timelineSelfies() = runBlocking { component.timelineRepositoryProvider.get().fetchTimeline().updates }
        .filterIsInstance<ListUpdate.Selfie>().map { it.id }

    @Test
    fun theEventsOverlaysArePagesWithTheirNames() {
        val screen = showSelfie()
        assertEquals(listOf("Harbour frame", "Finish time"), screen.selfieOverlayAdapter.items.map { it.name })

        // Moving the pager to page 1 selects the second overlay, whose id is 802.
        screen.binding.overlayPager.currentItem = 1
        awaitRows { screen.selfieOverlayAdapter.selectedPosition == 1 }
        assertEquals(802L, screen.viewModel.selectedOverlay?.id)

        // Switching changes the lens in use to CameraSpec.Back.
        screen.binding.switchCamera.performClick()
        assertEquals(CameraSpec.Back, screen.camera.lensInUse)
    }

    /** The overlay covers the picture, and the event gets the selfie for its timeline only with the consent. */
    @Test
    fun aSelfieIsCompositedWithItsOverlayAndReachesTheTimelineOnlyWithConsent() {
        val overlayFile = File(RuntimeEnvironment.getApplication().cacheDir, "overlay.png")
        // A blank 64x64 PNG in the cache folder serves as the overlay; it is loaded by file URI
        // and scaled over the whole picture.
        overlayFile.outputStream().use { Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // Taken before the screen opens, to compare against after each upload attempt.
        val before = timelineSelfies()
        val screen = showSelfie()
        // Replaces the overlay chosen from the pager, so the composite uses the local file.
        screen.viewModel.selectedOverlay = SelfieOverlay(9, "Red", overlayFile.toURI().toString())

        screen.binding.takeSelfie.performClick()
        // The confirmation panel shows before the saved file's URI is set, so both are awaited in
        // turn.
        awaitMain { screen.binding.confirmationContainer.root.visibility == View.VISIBLE }
        awaitMain { screen.viewModel.savedUri.value != null }
        val selfie = screen.viewModel.bitmap.value!!
        // The description check below shows the 64x64 overlay drawn from (0,0) scaled to 1024 by
        // 1024, covering the whole picture.
        assertEquals(1024, selfie.width)
        // Robolectric's bitmaps record what is drawn on them: the overlay over the whole square.
        val description = shadowOf(selfie).description
        assertTrue(description, description.contains("at (0,0) with height=1024 and width=1024"))

        // Share launches the system chooser rather than a specific app.
        screen.binding.confirmationContainer.shareButton.performClick()
        awaitMain { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).nextStartedActivity.action)

        // With allowEventUse unchecked, upload saves (saving true) but sends nothing (sending
        // false), so the timeline stays unchanged.
        screen.binding.confirmationContainer.uploadButton.performClick()
        awaitMain { screen.viewModel.saving.value == true && screen.viewModel.sending.value == false }
        assertEquals(before, timelineSelfies())

        // With consent checked, the second upload reaches the timeline as exactly one new selfie.
        screen.binding.confirmationContainer.allowEventUse.performClick()
        screen.binding.confirmationContainer.uploadButton.performClick()
        awaitMain { timelineSelfies().size == before.size + 1 }
    }

    @Test
    fun aRemovedSelfieLeavesTheTimelineAndTheSheetCloses() {
        val repository = component.selfieRepositoryProvider.get()
        val before = timelineSelfies()
        // Uploads through the repository directly with allow_event_use true, so a selfie exists on
        // the timeline to remove.
        runBlocking {
            repository.uploadSelfie(MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("allow_event_use", "true")
                .addFormDataPart("image", "image", byteArrayOf(1, 2, 3).toRequestBody("image/*".toMediaType())).build())
        }
        // Takes the first selfie id listed; the sheet is opened for it and the removal result is
        // compared against it.
        val selfieId = timelineSelfies().first()
        hostFragments(activity, navController, SelfieActionViewModel::class.java) { SelfieActionViewModel(repository) }
        var removed = -1L
        // The sheet reports a removal as a fragment result on the activity's fragment manager,
        // keyed "selfie_removed", with the id under "extra_selfie_id".
        activity.supportFragmentManager.setFragmentResultListener("selfie_removed", activity) { _, result -> removed = result.getLong("extra_selfie_id") }
        // Arguments are built through the directions class: an image URL on the stub server and
        // the selfie id.
        val sheet = SelfieActionBottomSheetFragment().apply { arguments = SelfieActionDirections("${stub.server.baseUrl()}selfie.jpg", selfieId).arguments }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, sheet).commitNow()
        val recycler = sheet.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler)!!
        // The sheet lists three actions. The second (index 1) removes the selfie and asks for
        // confirmation first.
        awaitRows { recycler.childCount == 3 }

        recycler.getChildAt(1).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.positive_text_view)!!.performClick()
        awaitMain { removed == selfieId }
        assertEquals(before, timelineSelfies())
        // The sheet dismisses itself once the removal is done.
        awaitMain { !sheet.isAdded }
    }
}
