/*
 * Checks which string resources the avatar setup page shows before and after a photo is chosen.
 * Each test instance starts a local event server, and @After stops it. The view model reads its
 * last-page flag from a SavedStateHandle and the profile from the repository. The test fetches the
 * profile, reads each LiveData with latest(), then sets selectedPath and reads them again.
 */
package nu.veldezo.event_core.feature.profile.setup

import androidx.lifecycle.SavedStateHandle
import app.viewmodel.ApplicationComponent
import com.mylaps.eventapp.euroeyescyclassics2021.R
import eventserver.EventServer
import kotlinx.coroutines.runBlocking
import nu.veldezo.event_core.data.model.Event
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import repository.latest
import theme.ThemeColors
import java.nio.file.Paths

/** The avatar page, with the view model built as ViewModelFactory's case 20 builds it. */
@RunWith(RobolectricTestRunner::class)
class ProfileSetupImageViewModelTest {

    /**
     * Port 0 lets the system pick a free port. baseUrl() then gives the address the component's
     * clients call.
     */
    private val server = EventServer.start(0, Paths.get("stubs/eventserver/data"))
    private val component = ApplicationComponent(RuntimeEnvironment.getApplication(), server.baseUrl(), 1)
    private val repository = component.profileRepositoryProvider.get()

    @After
    fun stop() = server.stop()

    /**
     * Uses the extra_is_last_page key that the pager puts in each page's arguments, as
     * ProfileSetupViewModelTest checks, so the view model sees the flag as its fragment would pass
     * it.
     */
    private fun viewModel(isLastPage: Boolean) =
        ProfileSetupImageViewModel(SavedStateHandle(mapOf("extra_is_last_page" to isLastPage)), repository)

    @Test
    fun theProfileShowsAndAChosenPhotoTurnsSelectAndSkipIntoNextOrFinishAndChange() {
        ThemeColors.setEvent(Event(101))
        val last = viewModel(isLastPage = true)
        // The profile LiveData follows the repository, so this fetch is what makes the first name
        // appear.
        runBlocking { repository.fetchProfile() }
        assertEquals("Sanne", last.profile.latest()?.firstName)

        assertEquals(R.string.profile_setup_avatar_title, last.avatarTitle.latest())
        assertEquals(R.string.profile_setup_avatar_description, last.avatarDescription.latest())
        assertEquals(R.string.profile_setup_avatar_select, last.nextButtonText.latest())
        assertEquals(R.string.profile_setup_avatar_skip, last.skipOrChangeText.latest())

        // Setting any path switches the title, the next button and the skip button to their
        // chosen-photo forms.
        last.selectedPath.value = "content://cropped/avatar.jpg"
        assertEquals(R.string.profile_setup_avatar_title_selected, last.avatarTitle.latest())
        // Once a photo is chosen there is no description at all, which is null and not an empty
        // string.
        assertNull(last.avatarDescription.latest())
        assertEquals(R.string.general_finish, last.nextButtonText.latest())
        assertEquals(R.string.profile_setup_avatar_change, last.skipOrChangeText.latest())

        // Only the next button depends on the last-page flag: a middle page shows next where the
        // last page shows finish.
        val middle = viewModel(isLastPage = false).apply { selectedPath.value = "content://cropped/avatar.jpg" }
        assertEquals(R.string.general_next, middle.nextButtonText.latest())
    }
}
