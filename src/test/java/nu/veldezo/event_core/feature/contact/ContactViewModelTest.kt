/*
 * Checks the order in which ContactViewModel emits contact details: the bundled details first,
 * then the ones the stub server returns. The observer records each emission's organizationName,
 * and the test waits until two have arrived.
 */
package nu.veldezo.event_core.feature.contact

import app.article.TabNavigator
import app.viewmodel.ApplicationComponent
import nu.veldezo.event_core.data.model.Event
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import repository.StubServerRule
import repository.awaitMain
import theme.ThemeColors

/** The contact card shows the bundled details first, then the server's; built as the factory's case 2. */
@RunWith(RobolectricTestRunner::class)
class ContactViewModelTest {

    @get:Rule
    val stub = StubServerRule()

    private val component by lazy { ApplicationComponent(RuntimeEnvironment.getApplication(), stub.server.baseUrl(), StubServerRule.APPLICATION_ID) }

    @Test
    fun theBundledContactInfoShowsUntilTheLatestArrives() {
        ThemeColors.setEvent(Event(101))
        // The second TabNavigator argument is 1 here, where the article tests pass 0.
        val model = ContactViewModel(component.contactRepositoryProvider.get(), TabNavigator(component.apiServiceProvider.get(), 1))
        val shown = mutableListOf<String?>()
        model.contactInfo.observeForever { shown += it.organizationName }
        // Waits for exactly two emissions; a third one arriving before the assertion would make
        // the list longer and fail it.
        awaitMain { shown.size == 2 }
        assertEquals(listOf("Bundled organiser", "Harbour Cycling e.V."), shown)
    }
}
