package nu.veldezo.event_core.feature.profile.setup

import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import com.mylaps.eventapp.euroeyescyclassics2021.R
import dagger.hilt.android.AndroidEntryPoint
import app.extensions.addTextWatcher
import app.extensions.observeEvent
import app.extensions.viewBinding
import nu.veldezo.event_core.databinding.FragmentProfileSetupStartNumberBinding
import nu.veldezo.event_core.feature.profile.start_number.ProfileStartNumberViewModel
import theme.ThemeColors

/**
 * Profile setup start number page
 */
@AndroidEntryPoint
class ProfileSetupStartNumberFragment :
    Hilt_ProfileSetupStartNumberFragment(R.layout.fragment_profile_setup_start_number) {

    @get:JvmName("bindingProperty")
    private val binding by viewBinding(FragmentProfileSetupStartNumberBinding::bind)

    private lateinit var shakeAnimation: Animation

    /**
     * Scoped to this fragment, unlike setupViewModel, which is shared across the profileSetup nav
     * graph.
     */
    @get:JvmName("startNumberViewModelProperty")
    private val startNumberViewModel: ProfileStartNumberViewModel by viewModels()
    /**
     * Falls back to -1 when no arguments are passed, so the title would read "-1. …".
     */
    private val pageNumber by lazy { arguments?.getInt(ARG_PAGE_NUMBER) ?: -1 }

    // Get the parent ViewModel
    @get:JvmName("setupViewModelProperty")
    private val setupViewModel: ProfileSetupViewModel by hiltNavGraphViewModels(R.id.profileSetup)
    val isLastPage by lazy { arguments?.getBoolean(ARG_IS_LAST_PAGE, false) ?: false }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Must be loaded before the uiState observer below is registered, since that observer
        // starts this animation.
        shakeAnimation = AnimationUtils.loadAnimation(requireContext(), R.anim.shake)
        animation = shakeAnimation

        // Number the page
        binding.title.text = String.format(
            "%d. %s",
            pageNumber,
            getString(R.string.profile_setup_start_number_title)
        )

        binding.startNumberLayout.startNumberInput.addTextWatcher { startNumberViewModel.onStartNumberInputChanged(it) }
        binding.connectButton.setOnClickListener { startNumberViewModel.connectStartNumber() }
        binding.skipButton.apply {
            setTextColor(ThemeColors.primaryColor())
            setOnClickListener { startNumberViewModel.onSkipClicked() }
        }

        // Error messages and text field validation
        startNumberViewModel.retryTriggerLive.observeEvent(viewLifecycleOwner) {
            // Drops focus from the input when a retry is triggered.
            binding.startNumberLayout.startNumberInput.clearFocus()
        }

        startNumberViewModel.startNumberInputLive.observe(viewLifecycleOwner) {
            // Only replace the text when it differs. setText fires the text watcher, which sends
            // the same value back to the view model and resets the cursor.
            if (binding.startNumberLayout.startNumberInput.text?.toString() != it) {
                binding.startNumberLayout.startNumberInput.setText(it)
            }
        }

        startNumberViewModel.uiStateLive.observe(viewLifecycleOwner) { state ->
            binding.startNumberLayout.containerError.isVisible = state.input_error != null

            binding.startNumberLayout.startNumberError.apply {
                text = state.input_error
            }

            // The shake replays on every state emission that carries an error, not only when the
            // error text changes.
            if (state.input_error != null) binding.startNumberLayout.containerError.startAnimation(
                shakeAnimation
            )
        }

        startNumberViewModel.canSubmit.observe(viewLifecycleOwner) { canSubmit ->
            binding.connectButton.isEnabled = canSubmit
        }

        // When the acceptance result changes set the state
        startNumberViewModel.consentLive.observe(viewLifecycleOwner) { result ->
            setupViewModel.onConnectClicked(result)
        }
    }

    companion object {
        private const val ARG_PAGE_NUMBER = "extra_page_number"
        private const val ARG_IS_LAST_PAGE = "extra_is_last_page"
    }

    /** The shake animation, as the shared Java observer (UiObserver 15) reads it. */
    @JvmField
    var animation: Animation? = null

    /** The start-number view model, under the name the Java listeners call. */
    fun getViewModel() = startNumberViewModel

    /** Whether this is the last page, as the confirm click (FragmentClickListener 13) hands it to [ProfileSetupViewModel.setSelection]. */
    fun getSelection(): Boolean = isLastPage

    /** [binding], as the shared Java code reads it. */
    fun getBinding() = binding

    /** [startNumberViewModel], as the shared Java code reads it. */
    fun getStartNumberViewModel() = startNumberViewModel

    /** [setupViewModel], as the shared Java code reads it. */
    fun getSetupViewModel() = setupViewModel
}
