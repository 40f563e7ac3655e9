/*
 * Loads an event's articles from the server and keeps each one received in ArticleDao, where
 * screens observe it by article id.
 */
package repository

import androidx.lifecycle.LiveData
import app.extensions.apiCall
import app.network.api.ArticleApi
import mh.Resource
import nu.veldezo.event_core.data.model.Article
import theme.ThemeColors

/** The event's articles, each kept as last loaded. */
class ArticleRepository(private val api: ArticleApi) {

    val articleDao = ArticleDao()

    /**
     * Only a result carrying data is kept; a failed call leaves the earlier copy in place.
     */
    suspend fun fetchArticle(id: Long, eventId: Long = ThemeColors.currentEventId()): Resource<Article> =
        apiCall { api.getArticle(id, eventId) }.also { resource -> resource.data?.let { articleDao.put(id, it) } }

    suspend fun refreshArticle(id: Long): Resource<Article> = fetchArticle(id)
}

class ArticleDao : LiveStore<Long, Article>() {
    fun getArticle(id: Long): LiveData<Article> = live(id)
}
