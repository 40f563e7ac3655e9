/*
 * Retrofit interface that loads one article of an event by GET and decodes the body as an Article.
 */
package app.network.api

import nu.veldezo.event_core.data.model.Article
import retrofit2.http.GET
import retrofit2.http.Path

interface ArticleApi {
    @GET("events/{eventId}/articles/{id}")
    suspend fun getArticle(
        @Path("id") articleId: Long,
        @Path("eventId") eventId: Long
    ): Article
}
