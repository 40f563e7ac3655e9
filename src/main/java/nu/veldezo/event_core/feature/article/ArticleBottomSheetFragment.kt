/*
 * Hosts one article in a bottom sheet that opens fully expanded. When the view exists, it tints
 * the loader and hands the view model's two LiveData streams to observers from app.article. Those
 * observers reach back into this fragment through its public binding and through getViewModel.
 * Both observers are bound to the view lifecycle, so they stop when the view is destroyed.
 */
package nu.veldezo.event_core.feature.article

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.article.ArticleSheetObserver
import app.article.FragmentObserver
import app.extensions.observeOnce
import app.extensions.viewBinding
import theme.ThemeColors
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mylaps.eventapp.euroeyescyclassics2021.R
import dagger.hilt.android.AndroidEntryPoint
import nu.veldezo.event_core.databinding.FragmentArticleBottomSheetBinding

@AndroidEntryPoint
class ArticleBottomSheetFragment : Hilt_ArticleBottomSheetFragment(R.layout.fragment_article_bottom_sheet) {

    /**
     * Public so that the observers in app.article can reach the sheet's views.
     */
    val binding by viewBinding(FragmentArticleBottomSheetBinding::bind)

    /**
     * Renames the generated getter on the JVM so that it does not clash with the explicit
     * getViewModel below, which would otherwise compile to the same method name.
     */
    @get:JvmName("viewModelProperty")
    private val viewModel by viewModels<ArticleViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            container.layoutTransition.setAnimateParentHierarchy(false)
            loader.indeterminateTintList = ThemeColors.progressTint()
        }

        // displayArticle is true while a stored article exists and false while it is null; article
        // carries the row itself, with equal repeats dropped.
        val articleDisplay = viewModel.displayArticle
        val articleSheetState = viewModel.article

        // observeOnce is used for displayArticle, while article is observed normally.
        articleDisplay.observeOnce(viewLifecycleOwner, FragmentObserver(this, 0))
        articleSheetState.observe(viewLifecycleOwner, ArticleSheetObserver(this))
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            // Same sheet setup as the about sheet: a downward drag hides it instead of collapsing
            // it, and it opens at full height.
            behavior.skipCollapsed = true
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    /** [viewModel], as the shared Java code reads it. */
    fun getViewModel() = viewModel
}
