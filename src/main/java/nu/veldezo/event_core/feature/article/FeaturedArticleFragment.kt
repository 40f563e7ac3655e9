/*
 * Shows the featured article of the parent fragment. It tints the links and the share button, then
 * passes each article update to FeaturedArticleBinder.
 */
package nu.veldezo.event_core.feature.article

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.article.FeaturedArticleBinder
import app.extensions.viewBinding
import theme.ThemeColors
import dagger.hilt.android.AndroidEntryPoint
import nu.veldezo.event_core.databinding.ArticleFeaturedBinding

@AndroidEntryPoint
class FeaturedArticleFragment : Hilt_FeaturedArticleFragment() {

    val binding by viewBinding(ArticleFeaturedBinding::bind)
    /**
     * Uses the parent fragment as owner, so this shares the parent's ArticleViewModel and article
     * id; requireParentFragment throws if this fragment has no parent.
     */
    private val viewModel by viewModels<ArticleViewModel>({ requireParentFragment() })

    override fun onViewCreated(view: View, savedInstanceState: Bundle?): Unit = with(binding) {
        articleText.setLinkTextColor(ThemeColors.linkTint())
        shareButton.apply {
            iconTint = ThemeColors.buttonTint()
            setTextColor(ThemeColors.buttonTint())
        }

        // Observe current article
        viewModel.article.observe(viewLifecycleOwner, FeaturedArticleBinder(this@FeaturedArticleFragment))
    }
}
