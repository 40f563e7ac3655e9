/*
 * Shows a general article: after theming the link text and share button, it passes each article
 * the shared view model emits to a GeneralArticleBinder built on this fragment.
 */
package nu.veldezo.event_core.feature.article

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.extensions.ClearBindingLambda
import app.extensions.viewBinding
import nu.veldezo.event_core.databinding.ArticleGeneralBinding
import app.article.GeneralArticleBinder
import theme.ThemeColors
import kotlin.reflect.KProperty

class GeneralArticleFragment : Hilt_GeneralArticleFragment() {

    val binding by viewBinding(ArticleGeneralBinding::bind, ClearBindingLambda)

    // Shares the view model of the parent fragment
    private val viewModel by viewModels<ArticleViewModel>({ requireParentFragment() })

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Theme
        binding.articleText.setLinkTextColor(ThemeColors.linkColor())
        // One color list serves both the icon tint and the text, so the button's states stay
        // matched.
        binding.shareButton.apply {
            this.iconTint = ThemeColors.actionColorList()
            this.setTextColor(ThemeColors.actionColorList())
        }

        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so the
        // binder does not run after the view is gone.
        viewModel.article.observe(viewLifecycleOwner, GeneralArticleBinder(this))
    }

    companion object {
        /** The delegated binding, as the article button's click listener reads it. */
        @JvmField
        val bindingProperties: Array<KProperty<Any?>> = arrayOf(GeneralArticleFragment::binding)
    }
}
