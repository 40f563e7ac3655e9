package app.article

import nu.veldezo.event_core.feature.article.ArticleViewModel

/** The article view model's repository under the name this package's loads use. */
internal val ArticleViewModel.articleRepository get() = articleRepositoryForLoad
