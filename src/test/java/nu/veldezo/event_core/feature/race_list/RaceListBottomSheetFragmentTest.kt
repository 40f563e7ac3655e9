/*
 * Shows the race list bottom sheet in a plain activity and checks its check marks and the result a
 * tapped row sends. A fragment lifecycle callback gets RaceListViewModel for each created fragment
 * from a factory that builds it on the stub client. The sheet reports the chosen race through the
 * fragment result API and then dismisses itself.
 */
package nu.veldezo.event_core.feature.race_list

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.mylaps.eventapp.euroeyescyclassics2021.R
import nu.veldezo.event_core.data.model.Event
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import repository.RaceRepository
import repository.StubServerRule
import repository.awaitRows
import theme.ThemeColors

/** The rankings' race picker, with the view model built as ViewModelFactory's case 29 builds it. */
@RunWith(RobolectricTestRunner::class)
class RaceListBottomSheetFragmentTest {

    @get:Rule
    val stub = StubServerRule()

    @Test
    fun theChosenRaceIsCheckedAndATappedRaceIsTheSelectedRaceResult() {
        ThemeColors.setEvent(Event(101))
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>) = RaceListViewModel(RaceRepository(stub.client.create())) as T
        }
        // The false argument limits the callback to fragments of this manager, which includes the
        // sheet, and leaves out their child fragments.
        activity.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) {
                ViewModelProvider(f, factory).get(RaceListViewModel::class.java)
            }
        }, false)
        var selected: Long? = null
        // Registered before the sheet is shown, so the result posted on a tap is received. The
        // activity is the lifecycle owner and is already set up.
        activity.supportFragmentManager.setFragmentResultListener("request_selected_race", activity) { _, bundle ->
            selected = bundle.getLong("key_selected_race")
        }
        // selectedRaceId 202 marks the second row as checked.
        val sheet = RaceListBottomSheetFragment().apply { arguments = bundleOf("selectedRaceId" to 202L) }
        sheet.showNow(activity.supportFragmentManager, null)

        val recycler = sheet.requireView().findViewById<RecyclerView>(R.id.recycler)!!
        awaitRows { recycler.childCount == 2 }
        val rows = (0..1).map { recycler.findViewHolderForAdapterPosition(it)!!.itemView }
        // The unchecked row's mark is INVISIBLE, not GONE.
        assertEquals(listOf(View.INVISIBLE, View.VISIBLE), rows.map { it.findViewById<View>(R.id.check)!!.visibility })

        rows[0].performClick()
        // The tap sets the result and dismisses the sheet. The wait ends once the dialog is gone,
        // and by then selected holds race 201.
        awaitRows { sheet.dialog == null }
        assertEquals(201L, selected)
        assertFalse(sheet.isAdded)
    }
}
