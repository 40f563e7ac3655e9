/*
 * Builds the main view model from a component on a local event server, with event 101 as the
 * theme's event, and checks its side effects. These include the push token stored in default
 * preferences and what logout does to analytics, the profile, the backup identifier and the
 * selected event. They also cover the confirm dialog that only removing a favourite or unfollowing
 * raises, and the selection, saving and refresh signals from event cards. Dialogs are confirmed
 * through the latest dialog's positive button.
 */
package nu.veldezo.event_core.feature.main

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.viewmodel.ApplicationComponent
import backup.shouldBackupPreferences
import com.google.firebase.messaging.FirebaseMessaging
import com.mylaps.eventapp.euroeyescyclassics2021.R
import eventserver.EventServer
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.shared.data.network.Status
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import preferences.defaultPreferences
import theme.ThemeColors
import java.nio.file.Paths
import repository.awaitMain
import repository.uncaught

/** The main view model, built as ViewModelFactory's case 14 builds it. */
@RunWith(RobolectricTestRunner::class)
class MainViewModelTest {

    private val server = EventServer.start(0, Paths.get("stubs/eventserver/data"))
    private val component = ApplicationComponent(RuntimeEnvironment.getApplication(), server.baseUrl(), 1)
    private val viewModel = component.mainViewModel()
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    init {
        ThemeColors.setEvent(Event(101))
    }

    @After
    fun stop() = server.stop()

    /**
     * Throws if the latest dialog has no positive button.
     */
    private fun clickOk() = ShadowDialog.getLatestDialog().findViewById<View>(R.id.positive_text_view)!!.performClick()

    @Test
    fun pushTokenIsRegisteredAndKept() {
        viewModel.updatePushToken()

        awaitMain { defaultPreferences.getString("push_token", null) != null }
        // The stored token must equal the one the messaging client hands out.
        assertEquals(runBlocking { FirebaseMessaging.getInstance().token.await() }, defaultPreferences.getString("push_token", null))
    }

    @Test
    fun aPushTokenThatCannotBeHadOfflineIsNotSentAndEndsNothing() {
        // Reset in finally, so a failing assert does not leave later tests offline.
        FirebaseMessaging.offline = true
        try {
            // The empty list means no throwable escaped the token update or the idled main looper.
            assertEquals(emptyList<Throwable>(), uncaught { viewModel.updatePushToken(); ShadowLooper.idleMainLooper() })
            assertNull(defaultPreferences.getString("push_token", null))
        } finally {
            FirebaseMessaging.offline = false
        }
    }

    @Test
    fun logoutSilencesAnalyticsDeletesTheProfileAndRegistersAgain() {
        // Seeded so that logout can be seen to clear the selected event and to register a push
        // token again.
        defaultPreferences.edit().putString("push_token", "old-token").putLong("selected_event_id", 101).apply()

        runBlocking { viewModel.logout(true) }

        assertFalse(component.apiServiceProvider.get().enabled)
        // Fetching the profile after logout must fail.
        assertEquals(Status.ERROR, runBlocking { component.profileRepositoryProvider.get().fetchProfile() }.status)
        assertNotNull(shouldBackupPreferences.getString("unique_identifier", null))
        assertEquals(-1L, defaultPreferences.getLong("selected_event_id", -1L))
        // The new token may be stored after logout returns, hence the wait.
        awaitMain { defaultPreferences.getString("push_token", null) != null }
    }

    @Test
    fun onlyRemovingAFavouriteAsksFirst() {
        val posted = mutableListOf<Event>()
        viewModel.eventEvent.observeForever { posted += it }

        // Adding a favourite asks nothing and posts the event with its flag flipped to true.
        viewModel.onFavouriteClicked(activity, Event(102, isFavourite = false))
        awaitMain { posted.isNotEmpty() }
        assertTrue(posted.single().isFavourite)

        viewModel.onFavouriteClicked(activity, Event(103, isFavourite = true))
        // Idling lets the dialog show; nothing is posted until it is confirmed.
        ShadowLooper.idleMainLooper()
        assertEquals(1, posted.size)
        clickOk()
        awaitMain { posted.size == 2 }
        assertFalse(posted.last().isFavourite)
    }

    @Test
    fun onlyUnfollowingAsksFirst() {
        val posted = mutableListOf<Participant>()
        viewModel.followedParticipantLive.observeForever { posted += it }
        var dismissed = false

        viewModel.unfollowParticipant(activity, Participant(2, isFollowed = true)) { dismissed = true }
        ShadowLooper.idleMainLooper()
        assertTrue(posted.isEmpty())
        clickOk()
        awaitMain { posted.isNotEmpty() }
        assertFalse(posted.single().isFollowed)
        // Confirming the unfollow does not call the dismiss callback.
        assertFalse(dismissed)
        val following = runBlocking { component.eventRepositoryProvider.get().getFollowing(101) }.data
        assertNull(following?.participants?.find { it.id == 2L })
    }

    @Test
    fun anEventCardOpensItsEventALongPressSavesItAndARefreshReachesTheScreens() {
        // A tap selects the event before the call returns: both the stored id and the theme's
        // event change at once.
        viewModel.onEventClicked(Event(102))
        assertEquals(102L, defaultPreferences.getLong("selected_event_id", -1))
        assertEquals(102L, ThemeColors.eventId())

        viewModel.onEventLongClicked(Event(101))
        // Polled because the long press posts the saved favourite later.
        awaitMain { viewModel.eventEventLive.value?.isFavourite == true }
        assertEquals(101L, viewModel.eventEventLive.value?.id)

        viewModel.refreshContent()
        awaitMain { viewModel.refreshEvent.value == true }
    }
}
