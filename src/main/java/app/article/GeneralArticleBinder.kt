/*
 * Fills a general-article screen from an observed Article in the same way as the featured binder,
 * plus a sponsored tag shown only for sponsored articles. The button listener is
 * ActionClickListener2 under a local alias, and null values are ignored.
 */
package app.article

import android.text.method.LinkMovementMethod
import android.view.View
import androidx.lifecycle.Observer
import coil.imageLoader
import coil.request.ImageRequest
import formatting.DateFormatter
import html.HtmlFormatter
import app.ui.listeners.ActionClickListener2 as ArticleButtonClickListener
import app.ui.listeners.ArticleClickListener
import nu.veldezo.event_core.data.model.Article
import nu.veldezo.event_core.feature.article.GeneralArticleFragment
import app.util.UiUtils

class GeneralArticleBinder(private val fragment: GeneralArticleFragment) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        value?.let {
            val article = value as Article

            // The date is formatted before entering the binding scope; requireContext throws if
            // the fragment is not attached.
            val dateString = DateFormatter.format(article.date, fragment.requireContext())
            fragment.binding.run {
                sponsoredTag.visibility = if (article.sponsored) View.VISIBLE else View.GONE
                title.text = article.title
                subtitle.text = article.subtitle
                date.text = dateString

                // A null imageUrl leaves the image view's visibility unchanged. Otherwise Coil
                // enqueues an asynchronous load with a loading indicator as the placeholder.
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
                // LinkMovementMethod lets links in the formatted HTML respond to taps.
                body.movementMethod = LinkMovementMethod.getInstance()
                // The button is visible only if both buttonText and buttonUrl are non-null; its
                // text and listener are set regardless.
                button.visibility = if (article.buttonText != null && article.buttonUrl != null) View.VISIBLE else View.GONE
                button.text = article.buttonText
                button.setOnClickListener(ArticleButtonClickListener(fragment, article, 1))
                infoButton.setOnClickListener(ArticleClickListener(article, fragment, 1))
            }
        }
    }
}
