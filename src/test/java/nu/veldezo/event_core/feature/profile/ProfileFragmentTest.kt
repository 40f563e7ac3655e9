/*
 * Tests the profile tab and the profile QR sheet against the stub server. The current event picks
 * which child page ProfileFragment shows in profileContent: the event profile for a joined event,
 * the global profile for another event, and the anonymous tour when there is no stored profile.
 * The nav controller maps the tab's actions to destinations 2 and 3, so the tests tell navigation
 * from destination ids. One factory serves the main, profile and QR view models, and clear()
 * resets the event after each test.
 */
package nu.veldezo.event_core.feature.profile

import android.graphics.drawable.BitmapDrawable
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.ui2.CallbackProvider
import app.viewmodel.ApplicationComponent
import com.mylaps.eventapp.euroeyescyclassics2021.R
import kotlinx.coroutines.runBlocking
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.feature.main.MainViewModel
import nu.veldezo.event_core.feature.main.mainViewModel
import nu.veldezo.event_core.feature.profile.qr.ProfileQrBottomSheetFragment
import nu.veldezo.event_core.feature.profile.qr.ProfileQrViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import nu.veldezo.event_core.databinding.FragmentProfileAnonymousBinding
import nu.veldezo.sportid.login.LoginActivity
import nu.veldezo.sportid.register.RegisterActivity
import preferences.UnitPreferences
import repository.StubServerRule
import repository.awaitRows
import repository.screenNavController
import repository.showScreen
import theme.ThemeColors
import time.Clock

/** Against the stub server: the profile tab with the event profile on its view model as ViewModelFactory's case 25 builds it, and the QR sheet (case 18). */
@RunWith(RobolectricTestRunner::class)
class ProfileFragmentTest {

    /**
     * Supplies the stub server and the stored profile the tests read or delete.
     */
    @get:Rule
    val stub = StubServerRule()

    /**
     * Lazy, so it reads the base URL after the rule has started the server.
     */
    private val component by lazy { ApplicationComponent(RuntimeEnvironment.getApplication(), stub.server.baseUrl(), StubServerRule.APPLICATION_ID) }
    private val activity by lazy { Robolectric.buildActivity(AppCompatActivity::class.java).setup().get() }

    /** The tab (1) with the QR sheet (2) and the newsletter prompt (3) behind its actions; the scan screen (2) behind the sheet's. */
    private val navController by lazy {
        // The QR sheet action and the scan destination both map to 2; the newsletter prompt action
        // maps to 3.
        screenNavController(
            activity, 3,
            R.id.action_profile_to_profileQrBottomSheetFragment to 2, R.id.action_profile_to_newsletterBottomSheetFragment to 3,
            R.id.ScanQrDestination to 2,
        )
    }

    private val factory = object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>) = when (modelClass) {
            MainViewModel::class.java -> component.mainViewModel()
            // The QR view model gets the component's Moshi instance and a Clock built from the
            // analytics service.
            ProfileQrViewModel::class.java -> ProfileQrViewModel(component.moshiProvider.get(), Clock(component.apiServiceProvider.get(), 2))
            else -> ProfileViewModel(component.profileRepositoryProvider.get(), CallbackProvider(component.apiServiceProvider.get(), 2))
        } as T
    }

    @After
    fun clear() = ThemeColors.setEvent(null)

    /**
     * Null until the graph has a current destination.
     */
    private fun destination() = navController.currentDestination?.id

    @Test
    fun aJoinedEventShowsTheEventProfileWithItsLatestActivityAndItsActionOpensTheQrSheet() {
        ThemeColors.setEvent(Event(101))
        val tab = activity.showScreen(ProfileFragment(), factory, ProfileViewModel::class.java, navController)
        // The event page is only known to be ready once its activity list holds the one entry the
        // stub gives for event 101.
        awaitRows { (tab.childFragmentManager.findFragmentById(R.id.profileContent) as? EventProfileFragment)?.activityAdapter?.itemCount == 1 }
        val page = tab.childFragmentManager.findFragmentById(R.id.profileContent) as EventProfileFragment
        assertEquals(View.VISIBLE, page.binding.activityHeader.visibility)
        // The event's newsletter is on already: no prompt.
        assertEquals(1, destination())

        // The page's action button opens the QR sheet, which is destination 2.
        page.binding.actionButton.performClick()
        awaitRows { destination() == 2 }
    }

    @Test
    fun aProfileThatHasNotJoinedTheEventShowsTheSignedInPageWithItsEvents() {
        // The stub profile has not joined event 102, so the tab shows the global page with its two
        // events.
        ThemeColors.setEvent(Event(102))
        val tab = activity.showScreen(ProfileFragment(), factory, ProfileViewModel::class.java, navController)
        awaitRows { (tab.childFragmentManager.findFragmentById(R.id.profileContent) as? GlobalProfileFragment)?.eventsAdapter?.itemCount == 2 }
        val page = tab.childFragmentManager.findFragmentById(R.id.profileContent) as GlobalProfileFragment
        assertEquals("Sanne de Vries", page.binding.name.text.toString())
        // With events listed, the empty-state view stays hidden.
        assertEquals(View.GONE, page.binding.eventsEmpty.root.visibility)
    }

    @Test
    fun theNewsletterPromptIsAskedOncePerEvent() {
        ThemeColors.setEvent(Event(103))
        val tab = activity.showScreen(ProfileFragment(), factory, ProfileViewModel::class.java, navController)
        // For event 103 the tab opens the newsletter prompt by itself and records 103 in
        // UnitPreferences as already asked.
        awaitRows { destination() == 3 }
        assertEquals(listOf(103L), UnitPreferences.getIds())

        navController.popBackStack()
        var fetched = false
        // Passing true refetches the profile; the callback reports when the fetch is done.
        tab.profileViewModel().retrieveProfile(true) { fetched = true }
        // Waits for both the callback and the end of loading, so the tab has reacted to the new
        // profile before the check.
        awaitRows { fetched && tab.profileViewModel().isLoading.value == false }
        // After the refetch the tab stays on 1, so the prompt for 103 is not shown again.
        assertEquals(1, destination())
    }

    @Test
    fun withoutAProfileTheTourShowsAndTheButtonsStartTheSignInFlow() {
        ThemeColors.setEvent(Event(101))
        // Deleting the stored profile first makes the tab show the anonymous page.
        runBlocking { component.profileRepositoryProvider.get().deleteProfile() }
        val tab = activity.showScreen(ProfileFragment(), factory, ProfileViewModel::class.java, navController)
        awaitRows { tab.childFragmentManager.findFragmentById(R.id.profileContent)?.view != null }
        val page = tab.childFragmentManager.findFragmentById(R.id.profileContent) as AnonymousProfileFragment
        val binding = FragmentProfileAnonymousBinding.bind(page.requireView())
        // The tour has three pages, and the indicator shows one dot for each.
        assertEquals(3, binding.pager.adapter?.itemCount)
        assertEquals(3, binding.pagerIndicator.count)

        binding.createAccountButton.performClick()
        // nextStartedActivity takes the most recent intent and removes it, so each button's intent
        // is read right after its click.
        assertEquals(RegisterActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        binding.login.performClick()
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun theQrSheetShowsTheNameAndTheCodeAndScanOpensTheScanner() {
        ThemeColors.setEvent(Event(101))
        // Fetches the profile into the repository, so the sheet has a name and code to show.
        runBlocking { component.profileRepositoryProvider.get().fetchProfile() }
        val sheet = activity.showScreen(ProfileQrBottomSheetFragment(), factory, ProfileQrViewModel::class.java, navController)
        val binding = sheet.requireView().let { nu.veldezo.event_core.databinding.FragmentProfileQrBottomSheetBinding.bind(it) }
        // The QR code is drawn asynchronously; a bitmap drawable means it is done.
        awaitRows { binding.qrCode.drawable is BitmapDrawable }
        assertEquals("Sanne de Vries", binding.name.text.toString())
        assertEquals(View.GONE, binding.loader.visibility)

        binding.scanQrButton.performClick()
        // Scan navigates through ScanQrDestination, which maps to 2.
        assertTrue(destination() == 2)
    }
}
