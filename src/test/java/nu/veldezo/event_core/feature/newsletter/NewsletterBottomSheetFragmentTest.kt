/*
 * Shows the newsletter sheet for the theme's event over a plain activity. Its view model is built
 * on the component's profile repository against the stub server, and the newsletter flag is read
 * back from the fetched profile's event settings. Signing up must set the flag and close the
 * sheet. Skipping must add the event to the stored asked ids and leave the flag off. A refused
 * sign-up, for event 999, must leave the sheet open.
 */
package nu.veldezo.event_core.feature.newsletter

import androidx.appcompat.app.AppCompatActivity
import app.viewmodel.ApplicationComponent
import com.mylaps.eventapp.euroeyescyclassics2021.R
import kotlinx.coroutines.runBlocking
import nu.veldezo.event_core.data.model.Event
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import preferences.UnitPreferences
import repository.StubServerRule
import repository.awaitMain
import repository.hostFragments
import repository.screenNavController
import theme.ThemeColors

/** Against the stub server: the newsletter sheet of event 103 on its view model as ViewModelFactory's case 15 builds it. */
@RunWith(RobolectricTestRunner::class)
class NewsletterBottomSheetFragmentTest {

    @get:Rule
    val stub = StubServerRule()

    private val component by lazy { ApplicationComponent(RuntimeEnvironment.getApplication(), stub.server.baseUrl(), StubServerRule.APPLICATION_ID) }
    private val profiles by lazy { component.profileRepositoryProvider.get() }
    private val activity by lazy { Robolectric.buildActivity(AppCompatActivity::class.java).setup().get() }

    @Before
    fun event() = ThemeColors.setEvent(Event(103))

    /**
     * Clearing the theme's event after each test keeps event 103 from reaching other tests.
     */
    @After
    fun clear() = ThemeColors.setEvent(null)

    private fun show(): NewsletterBottomSheetFragment {
        hostFragments(activity, screenNavController(activity, 1), NewsletterViewModel::class.java) { NewsletterViewModel(profiles) }
        // showNow commits the sheet synchronously, so its view exists when the test looks up the
        // buttons.
        return NewsletterBottomSheetFragment().also { it.showNow(activity.supportFragmentManager, null) }
    }

    /**
     * Throws if the profile fetch returns no data or no event settings.
     */
    private fun newsletter() = runBlocking { profiles.fetchProfile().data!!.data.eventSettings!!.newsletter }

    @Test
    fun signingUpSubscribesTheProfileToTheEventsNewsletterAndCloses() {
        assertFalse(newsletter())
        val sheet = show()
        sheet.requireView().findViewById<android.view.View>(R.id.signUpButton)!!.performClick()
        // The sheet's dialog becoming null marks it as closed.
        awaitMain { sheet.dialog == null }
        assertTrue(newsletter())
    }

    @Test
    fun skippingMarksTheEventAsAskedOnceLeavesTheNewsletterOffAndCloses() {
        // One id is stored first, so the test checks that 103 is appended rather than replacing
        // the list.
        UnitPreferences.setIds(listOf(5L))
        val sheet = show()
        sheet.requireView().findViewById<android.view.View>(R.id.skipButton)!!.performClick()
        awaitMain { sheet.dialog == null }
        assertEquals(listOf(5L, 103L), UnitPreferences.getIds())
        assertFalse(newsletter())
    }

    @Test
    fun aRefusedSubscriptionLeavesTheSheetOpenWithItsButtonsOn() {
        // Replaces event 103 set before the test with an event the sign-up is refused for.
        ThemeColors.setEvent(Event(999))
        val sheet = show()
        val signUp = sheet.requireView().findViewById<android.view.View>(R.id.signUpButton)!!
        signUp.performClick()
        // Looked up with the sheet as owner, so this is the same view model the sheet uses.
        val viewModel = androidx.lifecycle.ViewModelProvider(sheet).get(NewsletterViewModel::class.java)
        awaitMain { viewModel.loading.value == false }
        assertTrue(signUp.isEnabled)
        assertTrue(sheet.isAdded)
        assertTrue(sheet.requireView().findViewById<android.view.View>(R.id.skipButton)!!.isEnabled)
    }
}
