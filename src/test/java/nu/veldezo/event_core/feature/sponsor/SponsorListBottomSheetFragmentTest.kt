/*
 * Shows the sponsor bottom sheet over a plain activity. It checks the category rows, one sponsor
 * row and the intent a tap starts, then checks the view model alone for an event the server does
 * not know. The view model reaches the stub server through the rule's client. A fragment lifecycle
 * callback places the factory's view model in the sheet's store when the sheet is created.
 */
package nu.veldezo.event_core.feature.sponsor

import base.loading
import analytics.ApiService
import android.net.Uri
import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.article.TabNavigator
import com.google.firebase.analytics.FirebaseAnalytics
import com.mylaps.eventapp.euroeyescyclassics2021.R
import nu.veldezo.event_core.data.model.Event
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import repository.SponsorRepository
import repository.StubServerRule
import repository.awaitMain
import theme.ThemeColors

/** The sponsor sheet on a view model built as ViewModelFactory's case 49 builds it. */
@RunWith(RobolectricTestRunner::class)
class SponsorListBottomSheetFragmentTest {

    @get:Rule
    val stub = StubServerRule()

    /**
     * Built on first use; the sheet and the analytics in viewModel() both use this one activity.
     */
    private val activity by lazy { Robolectric.buildActivity(AppCompatActivity::class.java).setup().get() }

    /**
     * Builds a new view model on each call, with its repository on the rule's client instead of an
     * application component.
     */
    private fun viewModel() = SponsorViewModel(SponsorRepository(stub.client.create()), TabNavigator(ApiService(FirebaseAnalytics.getInstance(activity)), 7))

    @Test
    fun showsTheEventsSponsorsByCategoryAndATappedSponsorOpensItsSite() {
        ThemeColors.setEvent(Event(101))
        val factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>) = viewModel() as T
        }
        // Registered non-recursively, which is enough because the sheet is added directly to the
        // activity's fragment manager.
        activity.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) {
                // ViewModelProvider keys the instance by class in the sheet's store, so a later
                // default lookup of SponsorViewModel on the sheet returns this one.
                if (f is SponsorListBottomSheetFragment) ViewModelProvider(f, factory).get(SponsorViewModel::class.java)
            }
        }, false)
        // showNow commits the sheet at once, so it is attached when the wait starts.
        val sheet = SponsorListBottomSheetFragment().also { it.showNow(activity.supportFragmentManager, null) }
        // Both the adapter count and the laid-out children must reach 2 before rows can be read by
        // position.
        awaitMain { sheet.adapter.itemCount == 2 && sheet.binding.recycler.childCount == 2 }

        assertFalse(sheet.binding.loader.isVisible)
        // The second row is the Partners category.
        val partners = sheet.binding.recycler.getChildAt(1) as ViewGroup
        assertEquals("Partners", partners.findViewById<TextView>(R.id.name)!!.text.toString())
        // The name, then a row for each of its two sponsors.
        assertEquals(3, partners.childCount)
        val main = sheet.binding.recycler.getChildAt(0) as ViewGroup
        // Child 0 of a category row holds its name, so child 1 is the first sponsor.
        assertEquals("Elbe Bikes", main.getChildAt(1).findViewById<TextView>(R.id.title)!!.text.toString())

        main.getChildAt(1).performClick()
        // The started activity's data is the sponsor's site, read back through the shadow of the
        // activity.
        assertEquals(Uri.parse("https://elbe-bikes.example"), shadowOf(activity).nextStartedActivity.data)
    }

    @Test
    fun anEventTheServerDoesNotKnowEndsInAnErrorAndNoCategories() {
        // Event 999 is unknown to the stub server.
        ThemeColors.setEvent(Event(999))
        val viewModel = viewModel()
        awaitMain { viewModel.error.value != null }
        assertNull(viewModel.categories.value)
        // A null loadingState counts as false; the loader must not remain on after the error.
        assertFalse(viewModel.loadingState.value ?: false)
    }
}
