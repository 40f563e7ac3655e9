/*
 * Shows a bottom sheet that invites the user to create a profile. onCreateDialog makes it open
 * fully expanded. onViewCreated colours the description links and the button from ThemeColors. The
 * description text is rebuilt each time the activity-scoped MainViewModel emits a profile. Tapping
 * the button dismisses the sheet, then navigates to the global profile action.
 */
package nu.veldezo.event_core.feature.selfie_create_profile

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.core.text.parseAsHtml
import androidx.fragment.app.activityViewModels
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mylaps.eventapp.euroeyescyclassics2021.R
import dagger.hilt.android.AndroidEntryPoint
import navigation.lazyNavController as nav
import nu.veldezo.event_core.databinding.FragmentSelfieCreateProfileBottomSheetBinding
import nu.veldezo.event_core.feature.main.MainViewModel
import theme.ThemeColors
import app.extensions.viewBinding

@AndroidEntryPoint
class SelfieCreateProfileBottomSheetFragment :
    Hilt_SelfieCreateProfileBottomSheetFragment(R.layout.fragment_selfie_create_profile_bottom_sheet) {

    /**
     * JvmName renames the generated getter so that it doesn't clash on the JVM with the explicit
     * getBinding() at the end of the class.
     */
    @get:JvmName("bindingProperty")
    private val binding by viewBinding(FragmentSelfieCreateProfileBottomSheetBinding::bind)

    private val mainViewModel by activityViewModels<MainViewModel>()

    /**
     * Only a Lazy is held here; its value is first read inside the click handler, after the view
     * exists.
     */
    private val navigator = nav()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This keeps layout changes inside the container from also animating the parent views of
        // the sheet.
        binding.container.layoutTransition.setAnimateParentHierarchy(false)

        binding.description.setLinkTextColor(ThemeColors.textHighlight)
        binding.createProfileButton.setTextColor(ThemeColors.buttonForegroundTertiary)
        binding.createProfileButton.setOnClickListener {
            // The sheet is dismissed before the navigation call, so the profile screen is not
            // opened under a sheet that is still showing.
            dismiss()

            navigator.value.navigate(R.id.action_global_profile)
        }

        // The emitted profile is ignored. Each emission formats the same description with the
        // privacy string as its argument, and parses it as HTML so that links take textHighlight.
        mainViewModel.profileLive.observe(viewLifecycleOwner) {
            binding.description.text = getString(
                R.string.selfie_create_profile_bottom_sheet_description,
                getString(R.string.selfie_create_profile_privacy)
            ).parseAsHtml()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // The cast throws if the dialog from the base class is not a BottomSheetDialog.
            with((this as BottomSheetDialog).behavior) {
                // With skipCollapsed on, the sheet never rests at peek height: it opens expanded,
                // and dragging it down hides it.
                skipCollapsed = true
                state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    /** The sheet's navigation, as FragmentClickListener 20 reads it. */
    @JvmField val navController: Lazy<navigation.NavigationController> =
        lazy { navigation.NavigationController(androidx.navigation.fragment.NavHostFragment.findNavController(this)) }

    /** [binding], as the shared Java code reads it. */
    fun getBinding() = binding
}
