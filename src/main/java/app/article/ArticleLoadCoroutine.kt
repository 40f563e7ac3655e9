/*
 * Wraps an article fetch as a suspend (CoroutineScope) -> Unit block; the scope is ignored and the
 * fetched value is not kept.
 */
package app.article

import kotlinx.coroutines.CoroutineScope
import app.extensions.dataOrNull
import nu.veldezo.event_core.feature.article.ArticleViewModel

class ArticleLoadCoroutine(
    private val viewModel: ArticleViewModel,
    private val articleId: Long
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.articleRepository.fetchArticle(articleId).dataOrNull()
    }
}
