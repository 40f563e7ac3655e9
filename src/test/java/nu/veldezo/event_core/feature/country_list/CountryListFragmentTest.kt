/*
 * Hosts CountryListFragment on a nav controller whose back stack has destination 1 under 2, waits
 * for its rows to load from the stub server, then clicks one row. The assertions check the row's
 * text and that picking it returns navigation to destination 1.
 */
package nu.veldezo.event_core.feature.country_list

import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.viewmodel.ApplicationComponent
import com.mylaps.eventapp.euroeyescyclassics2021.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import repository.StubServerRule
import repository.awaitRows
import repository.hostFragments
import repository.screenNavController

/** The country list (2), opened from a screen (1), on its view model as ViewModelFactory's case 3 builds it. */
@RunWith(RobolectricTestRunner::class)
class CountryListFragmentTest {

    @get:Rule
    val stub = StubServerRule()

    private val component by lazy { ApplicationComponent(RuntimeEnvironment.getApplication(), stub.server.baseUrl(), StubServerRule.APPLICATION_ID) }
    /**
     * Shared by navController and the test body through lazy, so both use the same activity.
     */
    private val activity by lazy { Robolectric.buildActivity(AppCompatActivity::class.java).setup().get() }
    /**
     * Navigating to 2 puts it on top of 1, so popping back lands on 1.
     */
    private val navController by lazy { screenNavController(activity, 2).apply { navigate(2) } }

    @Test
    fun showsOneRowPerContinentAndPickingOneCloses() {
        // The view model must be registered before the fragment is added below, so it is found
        // when the fragment is created.
        hostFragments(activity, navController, CountryListViewModel::class.java) { CountryListViewModel(component.countryRepositoryProvider.get()) }
        val screen = CountryListFragment()
        // commitNow makes the view exist at once for requireView on the next line.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        val recycler = screen.requireView().findViewById<RecyclerView>(R.id.recycler)!!
        // The list loads asynchronously; six children are expected once all continents are bound.
        awaitRows { recycler.childCount == 6 }
        // Index 2 is Europe in the server's order; the cast expects each row view to be a TextView
        // itself.
        val europe = recycler.getChildAt(2) as TextView
        assertEquals("Europe", europe.text.toString())

        europe.performClick()
        // Picking a country leaves the list and returns to screen 1.
        assertEquals(1, navController.currentDestination?.id)
    }
}
