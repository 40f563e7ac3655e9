/*
 * Builds ArticleViewModel for two article ids against the stub server and checks that each loaded
 * article carries the type that chooses its page. Each model is observed through displayArticle
 * until that signal turns true, and only then is article read.
 */
package nu.veldezo.event_core.feature.article

import androidx.lifecycle.SavedStateHandle
import app.article.TabNavigator
import app.viewmodel.ApplicationComponent
import nu.veldezo.event_core.data.model.ArticleType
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

/** The article sheet's article, by its type; built as the factory's case 0. */
@RunWith(RobolectricTestRunner::class)
class ArticleViewModelTest {

    @get:Rule
    val stub = StubServerRule()

    /**
     * Lazy, so the rule's server is running before baseUrl is read.
     */
    private val component by lazy { ApplicationComponent(RuntimeEnvironment.getApplication(), stub.server.baseUrl(), StubServerRule.APPLICATION_ID) }

    @Test
    fun eachArticleComesWithTheTypeThatPicksItsPage() {
        ThemeColors.setEvent(Event(101))
        val types = listOf(501L, 502L).map { id ->
            val model = ArticleViewModel(SavedStateHandle(mapOf("articleId" to id)), component.articleRepositoryProvider.get(), TabNavigator(component.apiServiceProvider.get(), 0))
            val shown = mutableListOf<Boolean>()
            // The forever observer keeps displayArticle active and records every value it emits.
            model.displayArticle.observeForever { shown += it }
            // Waits for the latest value to be true; an earlier false does not end the wait.
            awaitMain { shown.lastOrNull() == true }
            // Read only after the display signal, since the article arrives asynchronously.
            model.article.value!!.type
        }
        assertEquals(listOf(ArticleType.FEATURED, ArticleType.GENERAL), types)
    }
}
