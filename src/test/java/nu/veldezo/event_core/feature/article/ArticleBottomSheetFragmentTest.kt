/*
 * Shows ArticleBottomSheetFragment in a bare activity and checks which child page the sheet puts
 * in R.id.content, and that page's title and body, for two articles served by the stub server. The
 * view model is handed to hostFragments before the sheet is shown, and the result is read only
 * after the asynchronous load fills the title.
 */
package nu.veldezo.event_core.feature.article

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.SavedStateHandle
import app.article.TabNavigator
import app.viewmodel.ApplicationComponent
import com.mylaps.eventapp.euroeyescyclassics2021.R
import nu.veldezo.event_core.data.model.Event
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import repository.StubServerRule
import repository.awaitMain
import repository.hostFragments
import repository.screenNavController
import theme.ThemeColors

/** The article sheet shows an article of the event on its page, with the view model as ViewModelFactory's case 0 builds it. */
@RunWith(RobolectricTestRunner::class)
class ArticleBottomSheetFragmentTest {

    @get:Rule
    val stub = StubServerRule()

    /**
     * Lazy, so the stub server has been started by the rule before its base URL is read.
     */
    private val component by lazy { ApplicationComponent(RuntimeEnvironment.getApplication(), stub.server.baseUrl(), StubServerRule.APPLICATION_ID) }

    /**
     * ThemeColors holds the event globally; clearing it keeps it from leaking into other tests.
     */
    @After
    fun clear() = ThemeColors.setEvent(null)

    /** The title and text on the page that the sheet of article [id] shows, once it shows one. */
    private fun shown(id: Long): List<Any> {
        // A fresh activity on each call, so the two articles never share a fragment manager.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        hostFragments(activity, screenNavController(activity, 1), ArticleViewModel::class.java) {
            // The id is passed both in the SavedStateHandle here and in the sheet's arguments
            // below, under the same "articleId" key.
            ArticleViewModel(SavedStateHandle(mapOf("articleId" to id)), component.articleRepositoryProvider.get(), TabNavigator(component.apiServiceProvider.get(), 0))
        }
        val sheet = ArticleBottomSheetFragment().apply {
            arguments = Bundle().apply { putLong("articleId", id) }
            // showNow commits synchronously, so the child fragment manager exists right after this
            // call.
            showNow(activity.supportFragmentManager, null)
        }
        // The page is filled only after the article arrives from the stub server, so this polls
        // until the title has text.
        awaitMain { sheet.childFragmentManager.findFragmentById(R.id.content)?.view?.findViewById<TextView>(R.id.title)?.text?.isNotEmpty() == true }
        val page = sheet.childFragmentManager.findFragmentById(R.id.content)!!
        // The result lists the page's class first, then the title and body texts, to match the
        // expected lists.
        return listOf(page.javaClass) + listOf(R.id.title, R.id.body).map { page.requireView().findViewById<TextView>(it)!!.text.toString() }
    }

    @Test
    fun eachArticleIsShownOnThePageOfItsTypeWithItsTitleAndText() {
        // Sets the event before either sheet is shown.
        ThemeColors.setEvent(Event(101))
        assertEquals(listOf(FeaturedArticleFragment::class.java, "Route change at the Elbe tunnel",
            "The old Elbe tunnel is closed on race day. Both routes cross the river on the Freihafen bridges."), shown(501))
        assertEquals(listOf(GeneralArticleFragment::class.java, "Live music at the finish", "Three bands play at the finish area from noon."), shown(502))
    }
}
