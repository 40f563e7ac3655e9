/*
 * Shows EventFilterBottomSheetFragment on an EventFilterViewModel over a repository the test
 * keeps, so filters set through repository.filterStore appear as rows. Reset clears the rows, and
 * confirm stores the filter in filterSource and closes the sheet.
 */
package nu.veldezo.event_core.feature.events_filter_map.filter

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.mylaps.eventapp.euroeyescyclassics2021.R
import eventfilter.EventFilter
import nu.veldezo.event_core.data.model.Sport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import repository.EventFilterRepository
import repository.StubServerRule
import repository.awaitMain

/** The event filter sheet, with the view model built as ViewModelFactory's case 6 builds it. */
@RunWith(RobolectricTestRunner::class)
class EventFilterBottomSheetFragmentTest {

    @get:Rule
    val stub = StubServerRule()

    /**
     * Lazy and shared with the factory, so the test and the view model use the same filter store.
     */
    private val repository by lazy { EventFilterRepository(stub.client.create(), stub.db.eventFilterDao()) }

    /** Shows the sheet on its view model (given to the fragment before its view is made). */
    private fun show(): EventFilterBottomSheetFragment {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>) = EventFilterViewModel(repository) as T
        }
        activity.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) {
                // Runs for every fragment created in the activity's manager, with no type check,
                // so each gets an EventFilterViewModel in its store.
                ViewModelProvider(f, factory).get(EventFilterViewModel::class.java)
            }
        }, false)
        return EventFilterBottomSheetFragment().also { it.showNow(activity.supportFragmentManager, null) }
    }

    /**
     * Each row as its key paired with the value the filter gives it.
     */
    private fun EventFilterBottomSheetFragment.rows() = adapter.currentList.map { it.key to it.value }

    @Test
    fun rowsShowTheChosenFilterResetClearsItAndConfirmStoresItAndCloses() {
        val sheet = show()
        val running = EventFilter(sport = listOf(Sport.RUNNING))
        awaitMain { sheet.rows().isNotEmpty() }
        // With no filter set, every key appears once, in declaration order, with a null value.
        assertEquals(EventFilterKey.values().map { it to null }, sheet.rows())

        // Changing the store directly, without going through the sheet, updates the rows.
        repository.filterStore.setFilter(running)
        // Sport is the first row, as the expected rows above are in key order.
        awaitMain { sheet.rows().first().second == running.sport }

        sheet.requireView().findViewById<View>(R.id.reset)!!.performClick()
        // Reset clears the value shown in the rows.
        awaitMain { sheet.rows().first().second == null }

        repository.filterStore.setFilter(running)
        // The filter is set again first, since confirm stores what the store holds at that point.
        sheet.requireView().findViewById<View>(R.id.button_confirm)!!.performClick()
        // Waits until the dialog is gone before checking what was stored.
        awaitMain { sheet.dialog == null }
        assertEquals(running, repository.filterSource.getFilter().value)
        assertFalse(sheet.isAdded)
    }
}
