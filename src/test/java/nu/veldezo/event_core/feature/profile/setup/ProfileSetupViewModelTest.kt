/*
 * Moves the profile setup wizard's page index through the calls each page makes, and runs the
 * start-number page's connect flow against a local event server with event 102 set. The setup and
 * start-number view models share one repository. The init block feeds startNumber's consent
 * LiveData into setup.onConnectClicked, so the start number's outcome reaches the wizard. The
 * first test builds the real pager adapter to check the page order and arguments, then steps the
 * page index. The second test submits a rejected start number and then an accepted one.
 */
package nu.veldezo.event_core.feature.profile.setup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.participants.AnalyticsClickTracker
import app.profile2.ProfileSetupPagerAdapter
import app.viewmodel.ApplicationComponent
import eventserver.EventServer
import kotlinx.coroutines.runBlocking
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.ProfileRole
import nu.veldezo.event_core.feature.profile.start_number.ProfileStartNumberViewModel
import nu.veldezo.event_core.feature.profile.start_number.ProfileStartNumberViewModel.ViewState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import repository.awaitMain
import theme.ThemeColors
import java.nio.file.Paths

/**
 * The setup wizard and its pages, with the view models built as ViewModelFactory's
 * cases 22 (setup) and 24 (start number) build them; each page's call is the one its fragment makes.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileSetupViewModelTest {

    private val server = EventServer.start(0, Paths.get("stubs/eventserver/data"))
    private val component = ApplicationComponent(RuntimeEnvironment.getApplication(), server.baseUrl(), 1)
    private val repository = component.profileRepositoryProvider.get()
    private val setup = ProfileSetupViewModel(repository)
    private val startNumber = ProfileStartNumberViewModel(
        repository, AnalyticsClickTracker(component.apiServiceProvider.get(), 1),
    )

    /**
     * Set in init, before any test body, because both view models act on the profile of the
     * current event.
     */
    init {
        ThemeColors.setEvent(Event(102))
        // As the start-number page does: its consent drives the wizard.
        startNumber.consentLive.observeForever(setup::onConnectClicked)
    }

    @After
    fun stop() = server.stop()

    @Test
    fun thePagesComeInOrderAndTheLastOneGoesHome() {
        // The adapter needs a host fragment in an activity, so a bare FragmentActivity is set up
        // and an empty fragment is added synchronously with commitNow.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val host = Fragment()
        activity.supportFragmentManager.beginTransaction().add(host, "wizard").commitNow()
        val adapter = ProfileSetupPagerAdapter(host, null)
        val pages = (0 until adapter.itemCount).map(adapter::createFragment)
        assertEquals(
            listOf(
                ProfileSetupRoleFragment::class, ProfileSetupStartNumberFragment::class, ProfileSetupImageFragment::class,
                ProfileSetupNotificationsFragment::class, ProfileSetupGpsFragment::class,
            ),
            pages.map { it::class },
        )
        // The page numbers in the arguments start at 1, while setup.page starts at 0. Only the
        // fifth page is flagged as the last.
        assertEquals(listOf(1, 2, 3, 4, 5), pages.map { it.requireArguments().getInt("extra_page_number") })
        assertEquals(listOf(false, false, false, false, true), pages.map { it.requireArguments().getBoolean("extra_is_last_page") })

        // With pageCount 5 the highest index is 4. A step beyond it posts homeEvent instead of
        // moving, as the GPS step below shows.
        setup.pageCount = adapter.itemCount
        var home = false
        setup.homeEvent.observeForever { home = it }
        // Back on the first page leaves the index at 0.
        setup.onBack()
        assertEquals(0, setup.page.value)
        // The role is saved through its own view model. Polling fetchProfile until the server
        // returns SUPPORTER makes sure the save has landed before the wizard moves on.
        ProfileSetupRoleViewModel(repository).setRole(ProfileRole.SUPPORTER)
        awaitMain { runBlocking { repository.fetchProfile() }.data?.data?.role == ProfileRole.SUPPORTER }
        setup.nextPage() // role
        assertEquals(1, setup.page.value)
        // Skipping reaches the wizard only through consentLive and the observer added in init,
        // which moves the page from 1 to 2.
        startNumber.onSkipClicked()
        assertEquals(2, setup.page.value)
        setup.onBack()
        assertEquals(1, setup.page.value)
        setup.nextPage()
        // The avatar page passes its page number, 3, which as a 0-based index is the page after
        // it, so the index goes from 2 to 3.
        setup.goToNextPage(3) // avatar
        assertEquals(3, setup.page.value)
        // nextClicked takes the calling page's 0-based index, 4 - 1 = 3, and adds one, giving 4.
        setup.nextClicked(4 - 1) // notifications
        assertEquals(4, setup.page.value)
        // The GPS page's number 5 equals pageCount, so no page 5 exists: the index stays at 4 and
        // homeEvent posts true.
        setup.goToNextPage(5) // GPS, the last page
        assertEquals(4, setup.page.value)
        assertEquals(true, home)
    }

    @Test
    fun theStartNumberPageConnectsThroughTheProfileAndARejectedNumberStays() {
        // The flags are collected through observers so that their latest values can be waited on
        // between steps.
        var connected: Boolean? = null
        setup.connectEvent.observeForever { connected = it }
        var loading: Boolean? = null
        startNumber.isLoading.observeForever { loading = it }

        startNumber.onStartNumberInputChanged("999")
        startNumber.connectStartNumber()
        awaitMain { startNumber.uiState.value is ViewState.Invalid }
        // The rejection keeps the response code 422 in the state and sets an input error.
        assertEquals(ViewState.Invalid(422), startNumber.uiState.value)
        assertNotNull(startNumber.uiState.value!!.input_error)
        awaitMain { loading == false }
        // A rejected number leaves consentLive null, so the wizard is not told to connect.
        assertNull(startNumber.consentLive.value)

        startNumber.onStartNumberInputChanged("2")
        startNumber.connectStartNumber()
        // Start number 2 links participant 10. consentLive true goes through the init observer,
        // which must turn connectEvent true.
        awaitMain { startNumber.consentLive.value == true }
        assertEquals(10L, (startNumber.uiState.value as ViewState.Linked).participant.id)
        assertNull(startNumber.uiState.value!!.input_error)
        assertEquals(true, connected)
        // Read back from the server, the accepted number is stored in the profile's event
        // settings.
        val profile = runBlocking { repository.fetchProfile() }.data!!.data
        assertEquals("2", profile.eventSettings?.startNumber)
    }
}
