/*
 * Shows a bottom sheet that offers the current event's newsletter, with a sign-up and a skip
 * button. Both buttons call into NewsletterViewModel. Its loading state disables the buttons while
 * a subscribe request runs. Its events stream closes the sheet once the user has subscribed or
 * skipped.
 */
package nu.veldezo.event_core.feature.newsletter

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.extensions.observe
import app.extensions.viewBinding
import theme.ThemeColors
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mylaps.eventapp.euroeyescyclassics2021.R
import dagger.hilt.android.AndroidEntryPoint
import nu.veldezo.event_core.databinding.FragmentNewsletterBottomSheetBinding

@AndroidEntryPoint
class NewsletterBottomSheetFragment : Hilt_NewsletterBottomSheetFragment(R.layout.fragment_newsletter_bottom_sheet) {
    /**
     * The JvmName renames the property's getter so that the explicit getBinding() below can exist
     * without a clashing JVM signature; the same holds for viewModel.
     */
    @get:JvmName("bindingProperty")
    private val binding by viewBinding(FragmentNewsletterBottomSheetBinding::bind)

    @get:JvmName("viewModelProperty")
    private val viewModel: NewsletterViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Don't animate the parent hierarchy on layout changes of the container
        binding.container.layoutTransition.setAnimateParentHierarchy(false)

        // Content
        binding.description.text = getString(
            R.string.newsletter_description,
            ThemeColors.primaryHex()
        )

        // The sheet only closes when the request returns data; after a failed request, loading
        // goes back to false and the buttons work again.
        binding.signUpButton.setOnClickListener { viewModel.subscribe() }
        binding.skipButton.run {
            setTextColor(ThemeColors.textColor)
            // Skipping adds the current event id to the stored list, so the prompt is not offered
            // again for that event, and emits false, which dismisses the sheet.
            setOnClickListener { viewModel.setAskForNewsletter(false) }
        }

        // Events
        viewModel.events.observe(viewLifecycleOwner, this::handleEvent)
        // Both buttons stay disabled while a subscribe request is running, so neither can be
        // pressed a second time.
        viewModel.loading.observe(viewLifecycleOwner) {
            // Update buttons
            binding.signUpButton.isEnabled = !it
            binding.skipButton.isEnabled = !it
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = (super.onCreateDialog(savedInstanceState) as BottomSheetDialog)
        dialog.behavior.apply {
            // With skipCollapsed, dragging down hides the sheet instead of leaving it at the
            // collapsed height.
            skipCollapsed = true
            state = BottomSheetBehavior.STATE_EXPANDED
        }

        return dialog
    }

    /** The sheet closes once the newsletter is subscribed to or skipped. */
    private fun handleEvent(@Suppress("UNUSED_PARAMETER") subscribed: Boolean) {
        dismiss()
    }


    /** [binding], as the shared Java code reads it. */
    fun getBinding() = binding

    /** [viewModel], as the shared Java code reads it. */
    fun getViewModel() = viewModel
}
