/*
 * Serves one article by id. The id is read from the saved state, the article is observed from the
 * repository's dao, and a refresh starts as soon as the view model is created. Fragments read
 * article and displayArticle, and the repository and appConfig are also exposed for code outside
 * this class.
 */
package nu.veldezo.event_core.feature.article

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import app.article.TabNavigator as AppEnvironment
import base.BaseViewModel
import repository.ArticleRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class ArticleViewModel @Inject constructor(
    handle: SavedStateHandle,
    private val articleRepository: ArticleRepository,
    val appConfig: AppEnvironment?
) : BaseViewModel() {

    /**
     * A missing key and a stored null each throw IllegalArgumentException, so the view model
     * cannot be created without a non-null id. This property must stay above article, because
     * initializers run in order and article reads articleId.
     */
    @JvmField val articleId: Long = run {
        if (!handle.contains("articleId")) {
            throw IllegalArgumentException("Required argument \"articleId\" is missing and does not have an android:defaultValue")
        }
        handle.get<Long>("articleId")
            ?: throw IllegalArgumentException("Argument \"articleId\" of type long does not support null values")
    }

    val article = Transformations.distinctUntilChanged(articleRepository.articleDao.getArticle(articleId))
    /**
     * Maps each article to whether it exists, for example null gives false.
     */
    val displayArticle = Transformations.map(article) { it != null }

    init {
        // This runs in viewModelScope, so it is cancelled when the view model is cleared. Its
        // result is not used here: observers see changes only through the dao-backed article.
        viewModelScope.launch {
            articleRepository.refreshArticle(articleId)
        }
    }

    /** The repository, for the article loads of app.article (they reach it as articleRepository). */
    internal val articleRepositoryForLoad get() = articleRepository

    /** The analytics sender, under the name the article sheet's observer reads. */
    @JvmField val config: AppEnvironment? = appConfig
}
