/*
 * Opens the rankings, the share card, the race-finish dialog and the selfie from a started
 * MainActivity against a stub server for one event. Because the server starts in a property
 * initialiser, it is up before every test body. Each test launches MainActivity itself, which lets
 * a test change the server first. shown and sheet call awaitRows until a fragment of the reified
 * type is primary or attached with a view, then return it. The tests run with NATIVE graphics
 * decode real bitmaps and check single pixels.
 */
package start

import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.mylaps.eventapp.euroeyescyclassics2021.R
import eventserver.EventServer
import nu.veldezo.event_core.feature.main.MainActivity
import nu.veldezo.event_core.feature.race_finish.RaceFinishDialogFragment
import nu.veldezo.event_core.feature.ranking.RankingListFragment
import nu.veldezo.event_core.feature.ranking.filter.ZalveZoFragment
import nu.veldezo.event_core.feature.race_list.RaceListBottomSheetFragment
import nu.veldezo.event_core.feature.selfie.SelfieFragment
import nu.veldezo.event_core.feature.selfie_create_profile.SelfieCreateProfileBottomSheetFragment
import nu.veldezo.event_core.feature.share_result.ShareResultFragment
import filterholders.TextPickerViewHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import pf.FilterOptionFragment
import repository.awaitRows
import selfie.DynamicOverlayViewHolder
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/** Tried from the started app (event 101): rankings, the share card, the race-finish dialog and the selfie. */
@RunWith(RobolectricTestRunner::class)
class RankingsFromStartTest {

    /**
     * JUnit creates a new instance for every test, so each test gets its own server, which stop
     * shuts down.
     */
    private val server: EventServer = StartApp.serve("101")

    @After
    fun stop() = server.stop()

    private fun start() = StartApp.launch() as MainActivity

    private fun MainActivity.host(): FragmentManager = supportFragmentManager.findFragmentById(R.id.event_nav_host)!!.childFragmentManager

    /**
     * inline with reified F lets the is F check run at run time; the cast afterwards cannot fail
     * once the wait has passed.
     */
    private inline fun <reified F : Fragment> MainActivity.shown(): F {
        awaitRows { host().primaryNavigationFragment is F }
        return host().primaryNavigationFragment as F
    }

    /**
     * Sheets and dialogs are not the primary page, so all fragments of the host are searched. The
     * last one with a view is taken, which picks the open sheet when the same type has been shown
     * before, as in the race-finish test.
     */
    private inline fun <reified F : Fragment> MainActivity.sheet(): F {
        awaitRows { host().fragments.any { it is F && it.view != null } }
        return host().fragments.filterIsInstance<F>().last { it.view != null }
    }

    private fun MainActivity.rankings(): RankingListFragment {
        binding.bottomNav.selectedItemId = R.id.ranking_list
        return shown()
    }

    /**
     * Sorted, so comparisons do not depend on ranking order.
     */
    private fun RankingListFragment.names() = resultsAdapter.results.map { it.name }.sorted()

    private fun MainActivity.shareResult(participantId: Long): ShareResultFragment {
        navController.navigate(R.id.action_global_shareResultFragment, bundleOf("participantId" to participantId))
        return shown()
    }

    @Test
    fun theLinkedParticipantsCardLeavesTheResultsListRoomForItsRows() {
        val screen = start().rankings()
        // The card has to be visible and the adapter full, with a header row plus five results,
        // before the heights are compared.
        awaitRows { screen.binding.linkedParticipant.root.isVisible && screen.resultsAdapter.itemCount == 1 + 5 }
        awaitRows { screen.binding.resultsRecycler.childCount > 1 }
        // The results list must stay taller than the card above it.
        assertTrue(screen.binding.resultsRecycler.height > screen.binding.linkedParticipant.root.height)
    }

    @Test
    fun theHeaderNamesTheRaceShownAndItsStateAfterSwitchingRace() {
        val main = start()
        val screen = main.rankings()
        val header = screen.binding.raceContainer.findViewById<TextView>(R.id.race_name)!!
        awaitRows { header.text == "Classic 120 km" }

        screen.binding.raceContainer.performClick()
        val races = main.sheet<RaceListBottomSheetFragment>().binding.recycler
        // Position 1 is the second race; its holder exists only once the sheet's list is laid out.
        awaitRows { races.findViewHolderForAdapterPosition(1) != null }
        races.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // Both the header text and the view model's race id, 202, must change, so the switch
        // reaches the results as well as the label.
        awaitRows { header.text == "Tour 60 km" && screen.rankingViewModel.intermediateResultsLive.value?.first?.id == 202L }
    }

    @Test
    fun theGenderFilterShowsTheWomenAndResetBringsEveryoneBack() {
        val main = start()
        var screen = main.rankings()
        awaitRows { screen.names().size == 5 }

        screen.binding.filterButton.performClick()
        var filter = main.shown<ZalveZoFragment>()
        val recycler = { filter.requireView().findViewById<RecyclerView>(R.id.recycler)!! }
        // Position 1 is the picker row that opens the gender options.
        awaitRows { recycler().findViewHolderForAdapterPosition(1) is TextPickerViewHolder }
        recycler().findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        awaitRows { filter.childFragmentManager.fragments.any { it is FilterOptionFragment } }
        val genders = filter.childFragmentManager.fragments.filterIsInstance<FilterOptionFragment>().single().requireView() as android.view.ViewGroup
        // The options view lists one choice per child view; child 1 is picked.
        genders.getChildAt(1).performClick() // Female
        // The choice must reach the filter adapter before Confirm, or the filter would be saved
        // unchanged.
        awaitRows { filter.adapter.currentList.any { it.filterValue == "female" } }
        filter.requireView().findViewById<View>(R.id.button_confirm)!!.performClick()
        // Confirming returns to the rankings, which are reread as the primary page rather than
        // reusing the earlier reference.
        screen = main.shown()
        awaitRows { screen.names() == listOf("Emma Schulz", "Sanne de Vries") }

        screen.binding.filterButton.performClick()
        filter = main.shown()
        awaitRows { filter.requireView().findViewById<View>(R.id.reset)!!.isVisible }
        filter.requireView().findViewById<View>(R.id.reset)!!.performClick()
        // Reset asks for confirmation first; afterwards every filter value must be null.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.positive_text_view)!!.performClick()
        awaitRows { filter.adapter.currentList.all { it.filterValue == null } }
        filter.requireView().findViewById<View>(R.id.button_confirm)!!.performClick()
        screen = main.shown()
        awaitRows { screen.names().size == 5 }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theSharedPictureHasTheReadableCardAtItsOwnSizeOverTheMap() {
        val main = start()
        val screen = main.shareResult(2)
        awaitRows { screen.mapHolder != null && screen.viewModel.participant.value != null }
        // The old file is deleted first, so a length above 0 can only come from this share.
        val file = File(main.cacheDir, "share_result.png").apply { delete() }
        screen.binding.shareButton.performClick()
        awaitRows { file.length() > 0 }

        val picture = file.readBytes().let { BitmapFactory.decodeByteArray(it, 0, it.size) }
        // Pixel (2, 2) lies on the card. The bottom-right pixel is transparent where the map shows
        // beside it, and the card search covers the left half and top quarter, looking for an
        // opaque pixel with every channel below 80.
        assertEquals(Color.WHITE, picture.getPixel(2, 2)) // the card's ground
        assertEquals(0, Color.alpha(picture.getPixel(picture.width - 2, picture.height - 2))) // the map beside it
        val card = (0 until picture.width / 2).flatMap { x -> (0 until picture.height / 4).map { y -> picture.getPixel(x, y) } }
        assertTrue(card.any { Color.alpha(it) == 255 && Color.red(it) < 80 && Color.green(it) < 80 && Color.blue(it) < 80 }) // dark text
    }

    @Test
    fun theShareResultScreenOffersTheSelfie() {
        val screen = start().shareResult(2)
        awaitRows { screen.binding.selfieButton.isVisible }
    }

    @Test
    fun theRaceFinishDialogLeadsToTheShareCardAndToTheSelfie() {
        val main = start()
        main.navController.navigate(R.id.action_global_raceFinishDialogFragment, bundleOf("participantId" to 2L))
        main.sheet<RaceFinishDialogFragment>().requireView().findViewById<View>(R.id.shareResultButton)!!.performClick()
        val share = main.shown<ShareResultFragment>()
        assertEquals(2L, share.requireArguments().getLong("participantId"))

        main.navController.navigate(R.id.action_global_raceFinishDialogFragment, bundleOf("participantId" to 2L))
        main.sheet<RaceFinishDialogFragment>().requireView().findViewById<View>(R.id.selfieButton)!!.performClick()
        main.shown<SelfieFragment>()
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theFinishTimeOverlayDrawsTheProfilesParticipantOverThePhoto() {
        val main = start()
        main.navController.navigate(R.id.action_global_selfie)
        val screen = main.shown<SelfieFragment>()
        // The overlay needs the profile's participant, id 1, and both overlay pages before a page
        // is chosen.
        awaitRows { screen.frameAdapter.participant?.id == 1L && screen.frameAdapter.itemCount == 2 }
        screen.binding.overlayPager.currentItem = 1 // Finish time
        // ViewPager2 keeps its pages in an inner RecyclerView, its first child, from which the
        // page holder is read.
        val pages = screen.binding.overlayPager.getChildAt(0) as RecyclerView
        awaitRows { (pages.findViewHolderForAdapterPosition(1) as? DynamicOverlayViewHolder)?.binding?.dynamicOverlayImage?.drawable != null }

        // The selected overlay must be id 802 before the shot, so the photo carries that overlay.
        awaitRows { screen.viewModel.selectedOverlay?.id == 802L }
        val photo = (screen.binding.cameraView.background as ColorDrawable).color // the running lens's colour
        screen.binding.takeSelfie.performClick()
        awaitRows { screen.viewModel.bitmap.value != null }
        val picture = screen.viewModel.bitmap.value!!
        // The centre pixel (512, 512) keeps the lens colour, while the overlay card covers (40,
        // 984) near the lower-left corner.
        assertEquals(photo, picture.getPixel(512, 512))
        assertEquals(Color.WHITE, picture.getPixel(40, 984)) // the card's ground in the lower left corner
    }

    @Test
    fun withoutAProfileTheSelfieAsksToCreateOne() {
        (URL(server.baseUrl() + "profile").openConnection() as HttpURLConnection).run {
            requestMethod = "DELETE"
            assertEquals(200, responseCode / 100 * 100)
            disconnect()
        }
        val main = start()
        main.shareResult(2)
        // Opening the share card with no profile must bring up the sheet that asks for a profile;
        // sheet waits until it is attached.
        main.sheet<SelfieCreateProfileBottomSheetFragment>()
    }
}
