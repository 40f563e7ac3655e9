/*
 * Runs the profile view model against the stub server, with the current event set through
 * ThemeColors before each fetch and reset to null after every test. The component and model are
 * lazy, so stub.server is first read inside the test, after the rule has run, and not when the
 * class is built. The fetch helper subscribes to the outcome LiveData before it calls
 * retrieveProfile. It then waits on the main looper for an outcome and for both loading flags to
 * end. The other tests cover the profile's event list, the activity list and the click requests
 * for the QR code and the photo.
 */
package nu.veldezo.event_core.feature.profile

import android.content.Context
import android.net.ConnectivityManager
import app.ui2.CallbackProvider
import app.viewmodel.ApplicationComponent
import kotlinx.coroutines.runBlocking
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.ListUpdate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import repository.StubServerRule
import repository.awaitMain
import theme.ThemeColors

/** The profile and the event profile: the profile view model as ViewModelFactory's case 25 builds it, against the stub server. */
@RunWith(RobolectricTestRunner::class)
class ProfileViewModelTest {

    @get:Rule
    val stub = StubServerRule()

    private val component by lazy { ApplicationComponent(RuntimeEnvironment.getApplication(), stub.server.baseUrl(), StubServerRule.APPLICATION_ID) }

    private val model by lazy {
        ProfileViewModel(component.profileRepositoryProvider.get(), CallbackProvider(component.apiServiceProvider.get(), 2))
    }

    @After
    fun clear() = ThemeColors.setEvent(null)

    /** What a fetch posts: "loaded", "missing", or nothing, once the fetch has ended. */
    private fun fetch(force: Boolean = false): List<String> {
        // Observers are added before retrieveProfile runs, so a value posted during the call is
        // recorded. loadingState gets an empty observer so that it is active while its value is
        // polled below.
        val posted = mutableListOf<String>()
        model.profileLoaded.observeForever { posted += "loaded" }
        model.settingsMissing.observeForever { posted += "missing" }
        model.loadingState.observeForever {}
        var done = false
        model.retrieveProfile(force) { done = true }
        // Ends when the completion callback has run or an outcome was posted. With no profile,
        // neither happens, so that test uses its own wait instead of this helper.
        awaitMain { done || posted.isNotEmpty() }
        // Both flags must be back to false before the list is returned, so the caller sees the
        // final outcomes and not a list taken in the middle of the fetch.
        awaitMain { model.loadingState.value == false && model.isLoading.value == false }
        return posted
    }

    @Test
    fun theSignedInProfileOfAJoinedEventIsLoaded() {
        ThemeColors.setEvent(Event(101))
        // For event 101 the profile has joined, so exactly one "loaded" and no "missing" is
        // expected.
        assertEquals(listOf("loaded"), fetch())
    }

    @Test
    fun aProfileThatHasNotJoinedTheEventMissesItsSettings() {
        ThemeColors.setEvent(Event(102))
        // For event 102 the profile has not joined, so the same fetch posts "missing" instead.
        assertEquals(listOf("missing"), fetch())
    }

    @Test
    fun aForcedFetchShowsThePullToRefreshUntilItEnds() {
        ThemeColors.setEvent(Event(101))
        val refreshing = mutableListOf<Boolean>()
        // Every uiState emission is recorded. [false, true, false] is the initial state, then
        // refreshing while the forced fetch runs, then refreshing ended.
        model.uiState.observeForever { refreshing += it.isRefreshing }
        fetch(force = true)
        assertEquals(listOf(false, true, false), refreshing)
    }

    @Test
    fun withoutAProfileTheAnonymousPageGetsNothingAndTheLoaderEnds() {
        ThemeColors.setEvent(Event(101))
        // runBlocking waits until the deletion is done, so retrieveProfile finds no profile.
        runBlocking { component.profileRepositoryProvider.get().deleteProfile() }
        var completed = false
        model.settingsMissing.observeForever { completed = true }
        model.profileLoaded.observeForever { completed = true }
        val loading = mutableListOf<Boolean>()
        model.loadingState.observeForever { loading += it }
        model.retrieveProfile { completed = true }
        // The loader must still go on and then off even though no outcome and no callback fires,
        // which is why completed stays false.
        awaitMain { loading == listOf(false, true, false) }
        assertFalse(completed)
    }

    @Test
    fun offlineNothingIsFetched() {
        ThemeColors.setEvent(Event(101))
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network info the model sees no connection and does not call the server.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        var completed = false
        model.retrieveProfile { completed = true }
        // A fetch that never starts gives no signal to wait for, so the test sleeps a fixed 200 ms
        // and then drains the main looper before checking that nothing arrived.
        Thread.sleep(200)
        ShadowLooper.idleMainLooper()
        assertFalse(completed)
        assertNull(model.profile.value)
    }

    @Test
    fun theSignedInPageListsTheProfilesEvents() {
        // No event is set here: the list is the profile's own events, and sorting the ids makes
        // the check independent of the order the server returns.
        model.retrieveEvents()
        awaitMain { model.events.value != null }
        assertEquals(listOf(101L, 103L), model.events.value!!.map { it.id }.sorted())
    }

    @Test
    fun theEventProfileListsItsParticipantsActivity() {
        ThemeColors.setEvent(Event(101))
        model.retrieveActivity()
        awaitMain { model.listUpdates.value != null }
        val updates = model.listUpdates.value!!
        assertEquals(1, updates.size)
        assertTrue(updates.single() is ListUpdate)
    }

    @Test
    fun theActionButtonAndTheAvatarAskForTheQrCodeAndThePhoto() {
        val asked = mutableListOf<String>()
        model.qrRequest.observeForever { if (it) asked += "qr" }
        model.photoRequest.observeForever { if (it) asked += "photo" }
        // Each click posts true. The observers skip false, so only real requests are counted, in
        // the order of the calls.
        model.onActionClicked()
        model.onAvatarClicked()
        assertEquals(listOf("qr", "photo"), asked)
    }
}
