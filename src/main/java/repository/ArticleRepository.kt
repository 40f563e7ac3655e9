package repository

import app.extensions.apiCall
import app.network.api.ArticleApi
import mh.Resource
import nu.veldezo.event_core.data.model.Article
import theme.ThemeColors

class ArticleRepository(private val api: ArticleApi) {

    suspend fun getArticle(id: Long, eventId: Long = ThemeColors.currentEventId()): Resource<Article> =
        apiCall { api.getArticle(id, eventId) }
}
