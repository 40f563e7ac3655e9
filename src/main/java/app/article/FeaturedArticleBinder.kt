/*
 * Fills a featured-article screen from an observed Article: title, subtitle, formatted date, an
 * image loaded with Coil, an HTML body with clickable links, and two click listeners. Null values
 * are ignored, and each change rewrites the views.
 */
package app.article

import android.text.method.LinkMovementMethod
import android.view.View
import androidx.lifecycle.Observer
import coil.imageLoader
import coil.request.ImageRequest
import formatting.DateFormatter
import html.HtmlFormatter
import app.ui.listeners.ActionClickListener
import app.ui.listeners.EventClickListener
import nu.veldezo.event_core.data.model.Article
import nu.veldezo.event_core.feature.article.FeaturedArticleFragment
import app.util.UiUtils

class FeaturedArticleBinder(private val fragment: FeaturedArticleFragment) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        value?.let {
            val article = value as Article

            val dateString = DateFormatter.format(article.date, fragment.requireContext())
            fragment.binding.run {
                title.text = article.title
                subtitle.text = article.subtitle
                date.text = dateString

                // With no imageUrl, the image's visibility is left as the layout set it. Otherwise
                // Coil loads the image asynchronously and shows a loading indicator until it is
                // done.
                article.imageUrl?.let {
                    image.visibility = View.VISIBLE
                    val request = ImageRequest.Builder(image.context)
                            .data(it)
                            .target(image)
                            .placeholder(UiUtils.createLoadingIndicator(fragment.requireContext()))
                            .build()
                    image.context.imageLoader.enqueue(request)
                }

                body.text = HtmlFormatter.format(article.body)
                body.movementMethod = LinkMovementMethod.getInstance()

                // The button is shown only when both text and URL exist; for example, text set
                // with a null URL gives GONE. The text and listener are still set either way.
                button.visibility = if (article.buttonText != null && article.buttonUrl != null) View.VISIBLE else View.GONE
                button.text = article.buttonText
                button.setOnClickListener(ActionClickListener(fragment, article, 2))
                infoButton.setOnClickListener(EventClickListener(article, fragment, 2))
            }
        }
    }
}
