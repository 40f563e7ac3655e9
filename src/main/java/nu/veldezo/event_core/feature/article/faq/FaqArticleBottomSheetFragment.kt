/*
 * Shows an FAQ article in a bottom sheet that skips its collapsed state, styling the container and
 * progress indicator before loading starts in a coroutine.
 */
package nu.veldezo.event_core.feature.article.faq

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mylaps.eventapp.euroeyescyclassics2021.R
import app.extensions.ClearBindingLambda
import app.extensions.viewBinding
import kotlinx.coroutines.launch
import loader.FaqArticleLoader
import nu.veldezo.event_core.databinding.FragmentFaqArticleBottomSheetBinding
import theme.ThemeColors

class FaqArticleBottomSheetFragment :
    Hilt_FaqArticleBottomSheetFragment(R.layout.fragment_faq_article_bottom_sheet) {

    private val binding by viewBinding(FragmentFaqArticleBottomSheetBinding::bind, ClearBindingLambda)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // With skipCollapsed, dragging down from expanded hides the sheet instead of stopping at
        // the collapsed peek height.
        dialog.behavior.skipCollapsed = true
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Load faq article
        binding.container.layoutTransition.setAnimateParentHierarchy(false)
        binding.loader.setIndeterminateTintList(ThemeColors.progressColorList())
        // Tied to the fragment's lifecycleScope, so loading is cancelled when the fragment, not
        // just its view, is destroyed.
        lifecycleScope.launch {
            FaqArticleLoader.load()
        }

    }

}
