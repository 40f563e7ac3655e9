/*
 * Drives the ranking filter screen for ranking 301 in Robolectric against the stub server. show()
 * registers how the ZalveZoViewModel is built, adds the fragment and waits until its recycler
 * holds four rows. The extension helpers read state back out of that fragment: values() maps each
 * row's option key to its current value, holders() picks view holders of one type, and
 * resetShown() checks the reset control. Filters are read from the repository's DAO and seeded
 * through its data source. Each test can then reopen the screen with navController.navigate(2) and
 * show(), and compare what the screen loads against what was stored.
 */
package nu.veldezo.event_core.feature.ranking.filter

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import app.article.TabNavigator
import app.viewmodel.ApplicationComponent
import com.google.android.material.slider.RangeSlider
import com.google.firebase.analytics.FirebaseAnalytics
import com.mylaps.eventapp.euroeyescyclassics2021.R
import filterholders.RangeSliderViewHolder
import filterholders.TextPickerViewHolder
import filterholders.ToggleViewHolder
import kotlinx.coroutines.runBlocking
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.ZalveZo
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import pf.FilterOptionFragment
import repository.StubServerRule
import repository.awaitMain
import repository.awaitRows
import repository.hostFragments
import repository.screenNavController
import theme.ThemeColors

/** The ranking filter on its view model as ViewModelFactory's case 30 builds it, on a screen tall enough for its four rows. */
@Config(qualifiers = "h1200dp")
@RunWith(RobolectricTestRunner::class)
class ZalveZoFragmentTest {

    /**
     * component reads stub.server.baseUrl(), so it and the fields built from it are created lazily
     * inside the test, after this rule has started the server.
     */
    @get:Rule
    val stub = StubServerRule()

    private val component by lazy { ApplicationComponent(RuntimeEnvironment.getApplication(), stub.server.baseUrl(), StubServerRule.APPLICATION_ID) }
    /**
     * A lazy property gives one repository instance. It backs the view model built in show() as
     * well as stored() and storeFilter(), so what the screen saves is what the tests read.
     */
    private val repository by lazy { component.rankingRepositoryProvider.get() }
    private val activity by lazy { Robolectric.buildActivity(AppCompatActivity::class.java).setup().get() }

    /** The ranking list (1) that opened the filter (2). */
    private val navController by lazy { screenNavController(activity, 2).apply { navigate(2) } }

    /**
     * Sets event 101 before each test; the filter expected after confirm carries 101 as its second
     * value.
     */
    @Before
    fun event() = ThemeColors.setEvent(Event(101))

    /** Shows the filter of ranking 301 and waits for its four rows. */
    private fun show(): ZalveZoFragment {
        // Runs before the fragment is added, so the view model the fragment asks for is built from
        // this test's repository.
        hostFragments(activity, navController, ZalveZoViewModel::class.java) {
            ZalveZoViewModel(repository, TabNavigator(component.apiServiceProvider.get(), 6))
        }
        // rankingId 301 matches the key stored() reads and the ZalveZo filters the tests seed.
        val fragment = ZalveZoFragment().apply { arguments = bundleOf("rankingId" to 301L) }
        // commitNow attaches the fragment synchronously, so requireView() works as soon as this
        // returns.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // The four rows are sport_type, gender, age and favourites, as values() reports them;
        // holders() only looks at these four positions.
        awaitRows { fragment.recycler().childCount == 4 }
        return fragment
    }

    private fun ZalveZoFragment.recycler() = requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler)!!

    /**
     * A row with nothing chosen maps to null, so an untouched filter reads as four null values.
     */
    private fun ZalveZoFragment.values() = adapter.currentList.associate { it.filterOption.key to it.filterValue }

    /**
     * Only positions 0 to 3 are looked up. A holder not laid out comes back null and is dropped by
     * filterIsInstance, which is why the screen is configured 1200dp tall.
     */
    private inline fun <reified H> ZalveZoFragment.holders() = (0 until 4).map { recycler().findViewHolderForAdapterPosition(it) }.filterIsInstance<H>()

    private fun ZalveZoFragment.resetShown() = requireView().findViewById<View>(R.id.reset)!!.visibility == View.VISIBLE

    /**
     * runBlocking because the DAO call suspends; the result stays null until a filter for ranking
     * 301 has been saved.
     */
    private fun stored() = runBlocking { repository.zalveZoDao.getZalveZo(301) }

    @Test
    fun aSportPickedFromTheOptionListAndTheToggleAreStoredOnConfirmAndShownAgain() {
        val firebase = FirebaseAnalytics.getInstance(activity)
        // Counts the events logged so far, so only those logged by opening the filter are compared
        // below.
        val logged = firebase.loggedEvents.size
        val filter = show()
        assertEquals(listOf("ranking_filters_view"), firebase.loggedEvents.drop(logged).map { it.name })
        assertEquals(mapOf("sport_type" to null, "gender" to null, "age" to null, "favourites" to null), filter.values())
        assertEquals(false, filter.resetShown())

        // The first text picker row is sport type; clicking it opens the option list as a child
        // fragment.
        filter.holders<TextPickerViewHolder>().first().itemView.performClick()
        awaitMain { filter.childFragmentManager.fragments.isNotEmpty() }
        val options = filter.childFragmentManager.fragments.single() as FilterOptionFragment
        val list = options.requireView() as android.view.ViewGroup
        assertEquals(listOf("Running", "Cycling", "Swimming", "Triathlon", "Walking"), (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() })
        list.getChildAt(0).performClick()
        awaitRows { filter.holders<TextPickerViewHolder>().first().value.text.toString() == "Running" }
        // The row shows the label "Running" while the stored value is the lowercase "running".
        assertEquals("running", filter.values()["sport_type"])

        // The toggle row stores its value as the string "true", not a Boolean.
        filter.holders<ToggleViewHolder>().single().switch.performClick()
        awaitRows { filter.values()["favourites"] == "true" }
        assertEquals(true, filter.resetShown())

        // Confirm pops back to the ranking list (destination 1) and saves asynchronously, hence
        // the wait on stored().
        filter.requireView().findViewById<View>(R.id.button_confirm)!!.performClick()
        assertEquals(1, navController.currentDestination?.id)
        awaitMain { stored() != null }
        // Only chosen keys are stored, so gender and age are left out of the map rather than saved
        // as null.
        assertEquals(ZalveZo(301, 101, "default", mapOf("sport_type" to "running", "favourites" to "true")), stored())

        navController.navigate(2)
        val again = show()
        awaitRows { again.values()["sport_type"] == "running" }
        assertEquals(mapOf("sport_type" to "running", "gender" to null, "age" to null, "favourites" to "true"), again.values())
    }

    @Test
    fun resetAsksFirstAndThenClearsEveryRow() {
        // Seeds a stored filter before the screen opens, so it starts with two values set and
        // reset showing.
        runBlocking { repository.dataSource.storeFilter(ZalveZo(301, 101, "default", mapOf("gender" to "female", "age" to "20-30"))) }
        val filter = show()
        awaitRows { filter.values()["gender"] == "female" }
        assertEquals(true, filter.resetShown())

        filter.requireView().findViewById<View>(R.id.reset)!!.performClick()
        // The negative button closes the confirmation dialog and leaves every value as it was.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.negative_text_view)!!.performClick()
        awaitRows { !ShadowDialog.getLatestDialog().isShowing }
        assertEquals("female", filter.values()["gender"])

        filter.requireView().findViewById<View>(R.id.reset)!!.performClick()
        // The positive button clears every row back to null, which also hides reset.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.positive_text_view)!!.performClick()
        awaitRows { filter.values().values.all { it == null } }
        assertEquals(false, filter.resetShown())
    }

    @Test
    fun theAgeSliderSpansSevenTo110AndKeepsAStoredRangeWithin() {
        val filter = show()
        val age = filter.holders<RangeSliderViewHolder>().single().slider
        // With no stored age, the slider spans 7 to 110 and its two thumbs sit at both ends.
        assertEquals(listOf(7f, 110f, 7f, 110f), listOf(age.valueFrom, age.valueTo) + age.values)

        // The stored range 3-140 lies outside the slider's bounds. values() still reports the raw
        // string, while the thumbs are held at 7 and 110.
        runBlocking { repository.dataSource.storeFilter(ZalveZo(301, 101, "default", mapOf("age" to "3-140"))) }
        navController.navigate(2)
        val again = show()
        awaitRows { again.values()["age"] == "3-140" }
        val kept: RangeSlider = again.holders<RangeSliderViewHolder>().single().slider
        assertEquals(listOf(7f, 110f), kept.values)
    }
}
