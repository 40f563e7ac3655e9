/*
 * Exercises the share-result view model directly against the stub server. It covers loading a
 * participant with its race, the selfie choice for another participant versus one's own, and
 * saving a bitmap as a shared PNG. show sets raceIdInput and waits for participant to match; the
 * first two tests need that before they act.
 */
package nu.veldezo.event_core.feature.share_result

import android.graphics.Bitmap
import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.viewmodel.ApplicationComponent
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.Race
import observers.saveImageTempCoroutine
import observers.selfieClickedCoroutine
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import repository.StubServerRule
import repository.awaitMain
import theme.ThemeColors

/** The share result and its helpers against the stub server: the share-result view model as ViewModelFactory's case 45 builds it. */
@RunWith(RobolectricTestRunner::class)
class ShareResultViewModelTest {

    @get:Rule
    val stub = StubServerRule()

    private val component by lazy { ApplicationComponent(RuntimeEnvironment.getApplication(), stub.server.baseUrl(), StubServerRule.APPLICATION_ID) }

    /**
     * Built lazily so the component, and with it the stub server's URL, exists only when a test
     * first touches the model.
     */
    private val model by lazy {
        ShareResultViewModel(component.profileRepositoryProvider.get(), component.eventRepositoryProvider.get(), component.raceRepositoryProvider.get())
    }

    @Before
    fun event() = ThemeColors.setEvent(Event(101))

    /** Shows [participantId] until its participant is loaded. */
    private fun show(participantId: Long) {
        // An active observer keeps participant's LiveData running; without one its value would
        // stay unset and the wait below would not end.
        model.participant.observeForever {}
        // Writing the id into raceIdInput is what starts the participant load.
        model.raceIdInput.value = participantId
        awaitMain { model.participant.value?.id == participantId }
    }

    @Test
    fun theParticipantComesWithItsRaceRouteWhileTheLoaderShows() {
        val loading = mutableListOf<Boolean>()
        // Every loading emission is collected, so the exact sequence can be checked and not only
        // the last value.
        model.loading.observeForever { loading += it }
        // Observed so the race loads as well; otherwise raceInfo would stay null and the cast
        // below would fail.
        model.raceInfo.observeForever {}
        show(2)

        // Exactly one true then one false means the loader was shown once and hidden once for the
        // whole load.
        awaitMain { loading == listOf(true, false) }
        assertEquals("Lukas Becker", model.participant.value?.name)
        val race = model.raceInfo.value as Race
        assertEquals(201L, race.id)
        // The stub route of race 201 has five points.
        assertEquals(5, race.latLngs().size)
    }

    @Test
    fun theSelfieIsOfferedForSomeoneElseAndTheOwnResultWaits() {
        // For participant 2 the selfie is enabled and no progress is shown; for participant 1 the
        // click shows progress instead.
        show(2)
        runBlocking { model.selfieClickedCoroutine() }
        assertEquals(true, model.mutableSelfieEnabled.value)
        assertNull(model.mutableProgress.value)

        show(1)
        // Clears the flag the first click set to true, so the next assertion proves the second
        // click left it off.
        model.mutableSelfieEnabled.value = false
        runBlocking { model.selfieClickedCoroutine() }
        assertEquals(false, model.mutableSelfieEnabled.value)
        assertEquals(true, model.mutableProgress.value)
    }

    @Test
    fun theResultImageIsSavedAsAPngAndHandedOnAsASharedUri() {
        val progress = mutableListOf<Boolean>()
        model.progress.observeForever { progress += it }
        var shared: Uri? = null
        // A 4 by 4 bitmap is enough, since only the format and the returned URI are checked.
        val bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)
        // saveImageTempCoroutine suspends, so it runs in viewModelScope and hands the URI to the
        // callback.
        model.viewModelScope.launch { model.saveImageTempCoroutine(bitmap) { shared = it } }

        // Waits for both the URI and the final progress value, since either may arrive first.
        awaitMain { shared != null && progress.lastOrNull() == false }
        assertEquals(listOf(true, false), progress)
        val uri = shared!!
        // A content scheme means the file is handed on as a content URI, and its name ends in
        // .png.
        assertEquals("content", uri.scheme)
        assertTrue(uri.lastPathSegment!!.endsWith(".png"))
    }
}
