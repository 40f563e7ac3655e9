/*
 * Checks how the splash view model turns a launch intent into a startup state. A link's event_id
 * comes first, then an event_id extra, then the saved selection; with none of these, only a server
 * holding a single event opens directly. Each splash call starts its own event server over a data
 * directory and records it in servers, so stop shuts them all down after the test.
 */
package nu.veldezo.event_core.feature.splash

import android.content.Intent
import android.net.Uri
import app.participants.AnalyticsClickTracker
import app.viewmodel.ApplicationComponent
import eventserver.EventServer
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import preferences.UnitPreferences
import theme.ThemeColors
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.Paths

/** The startup decision, with the view model built as ViewModelFactory's case 48 builds it. */
@RunWith(RobolectricTestRunner::class)
class SplashViewModelTest {

    private val servers = mutableListOf<EventServer>()

    @After
    fun stop() = servers.forEach(EventServer::stop)

    /**
     * Defaults to the shared stub data; a test passes another directory to change what the server
     * lists.
     */
    private fun splash(data: Path = Paths.get("stubs/eventserver/data")): SplashViewModel {
        val server = EventServer.start(0, data).also(servers::add)
        val component = ApplicationComponent(RuntimeEnvironment.getApplication(), server.baseUrl(), 1)
        return SplashViewModel(
            component.eventRepository2Provider.get(),
            component.sessionStoreProvider.get(),
            AnalyticsClickTracker(component.apiServiceProvider.get(), 2),
        )
    }

    /**
     * Reads the persisted selection, where -1 means none is saved.
     */
    private fun selected() = UnitPreferences.defaultPreferences.getLong("selected_event_id", -1L)

    @Test
    fun aLinkedEventIsOpenedAndStaysSelected() = runBlocking {
        val viewModel = splash()

        val linked = Intent(Intent.ACTION_VIEW, Uri.parse("https://events.example/open?event_id=102"))
        assertEquals(StartupState.EventApp(102), viewModel.startupStateFrom(linked))
        // Opening the linked event saves it as the selection and makes it the current theme event.
        assertEquals(102L, selected())
        assertEquals(102L, ThemeColors.currentEventId())

        // The extra counts only without a link, and the selection outlives the intent.
        val extra = Intent().putExtra("event_id", "103")
        // The extra is the string "103", yet the state carries the number 103.
        assertEquals(StartupState.EventApp(103), viewModel.startupStateFrom(extra))
        assertEquals(StartupState.EventApp(103), viewModel.startupStateFrom(Intent()))
    }

    @Test
    fun anEventTheServerDoesNotKnowGivesNoEvent() = runBlocking {
        val viewModel = splash()

        val linked = Intent(Intent.ACTION_VIEW, Uri.parse("https://events.example/open?event_id=999"))
        // Event 999 is not in the stub data, so the link gives NoEvent instead of opening it.
        assertEquals(StartupState.NoEvent, viewModel.startupStateFrom(linked))
    }

    @Test
    fun withoutSelectionOnlyASingleEventOpensDirectly() = runBlocking {
        // The stock data holds more than one event, and there is no link, extra or selection, so
        // nothing opens.
        assertEquals(StartupState.NoEvent, splash().startupStateFrom(Intent()))

        // Works on a copy in a temp directory, so events.json can be cut down without touching the
        // shared stub files.
        val single = Files.createTempDirectory("one-event")
        Paths.get("stubs/eventserver/data").toFile().copyRecursively(single.toFile())
        val events = single.resolve("events.json").toFile()
        // Rewrites events.json as an array holding only its first event.
        events.writeText(JSONArray().put(JSONArray(events.readText()).getJSONObject(0)).toString())

        assertEquals(StartupState.EventApp(101), splash(single).startupStateFrom(Intent()))
        // The single event opens, but the selection stays -1, so this path saves nothing.
        assertEquals(-1L, selected())
    }
}
