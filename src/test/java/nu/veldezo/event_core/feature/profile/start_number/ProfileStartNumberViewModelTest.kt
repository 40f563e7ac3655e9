/*
 * Takes one start-number view model through connect, reject and remove against a local event
 * server, with event 102 set in init. setStartNumber changes the input that canSubmit follows.
 * updateStartNumber sends the input and moves uiState to Linked or Invalid. removeStartNumber
 * clears the link, the input and the stored number. canSubmit and isLoading are observed so their
 * latest values can be checked between steps.
 */
package nu.veldezo.event_core.feature.profile.start_number

import app.participants.AnalyticsClickTracker
import app.viewmodel.ApplicationComponent
import eventserver.EventServer
import kotlinx.coroutines.runBlocking
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.feature.profile.start_number.ProfileStartNumberViewModel.ViewState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import theme.ThemeColors
import java.nio.file.Paths
import repository.awaitMain

/** The profile's start number, with the view model built as ViewModelFactory's case 24 builds it. */
@RunWith(RobolectricTestRunner::class)
class ProfileStartNumberViewModelTest {

    private val server = EventServer.start(0, Paths.get("stubs/eventserver/data"))
    private val component = ApplicationComponent(RuntimeEnvironment.getApplication(), server.baseUrl(), 1)
    private val viewModel = ProfileStartNumberViewModel(
        component.profileRepositoryProvider.get(), AnalyticsClickTracker(component.apiServiceProvider.get(), 1),
    )

    init {
        ThemeColors.setEvent(Event(102))
    }

    @After
    fun stop() = server.stop()

    @Test
    fun startNumberIsConnectedRejectedAndDisconnected() {
        var canSubmit: Boolean? = null
        viewModel.canSubmit.observeForever { canSubmit = it }
        var loading: Boolean? = null
        viewModel.isLoading.observeForever { loading = it }
        // With nothing linked, an empty input cannot be submitted.
        viewModel.setStartNumber("")
        assertEquals(false, canSubmit)

        viewModel.setStartNumber("2")
        assertEquals(true, canSubmit)
        viewModel.updateStartNumber()
        // Waits for both the linked state and the end of the loader, so the next request does not
        // overlap this one.
        awaitMain { viewModel.uiState.value is ViewState.Linked && loading == false }
        assertEquals(10L, (viewModel.uiState.value as ViewState.Linked).participant.id)
        // Linked, an empty input may still be submitted.
        viewModel.setStartNumber("")
        assertEquals(true, canSubmit)

        viewModel.setStartNumber("999")
        viewModel.updateStartNumber()
        awaitMain { viewModel.uiState.value is ViewState.Invalid }
        // Invalid carries the response code 422 and replaces the earlier Linked state.
        assertEquals(ViewState.Invalid(422), viewModel.uiState.value)

        // Removing resets the state to EmptyState and the input to an empty string. With no link
        // left, the empty input can no longer be submitted.
        viewModel.removeStartNumber()
        awaitMain { viewModel.uiState.value == ViewState.EmptyState }
        assertEquals("", viewModel.startNumberInput.value)
        assertFalse(canSubmit!!)
        // On the server, the profile loses both its participant and its stored start number.
        val profile = runBlocking { component.profileRepositoryProvider.get().fetchProfile() }.data!!.data
        assertNull(profile.participant)
        assertNull(profile.eventSettings?.startNumber)
        // The loader must also end after the removal.
        awaitMain { loading == false }
    }
}
