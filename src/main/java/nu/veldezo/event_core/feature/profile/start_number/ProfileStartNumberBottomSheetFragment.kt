package nu.veldezo.event_core.feature.profile.start_number

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import app.extensions.addTextWatcher
import app.extensions.observeNonNull as observeValue
import app.extensions.viewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mylaps.eventapp.euroeyescyclassics2021.R
import dagger.hilt.android.AndroidEntryPoint
import nu.veldezo.event_core.databinding.FragmentProfileStartNumberBottomSheetBinding
import nu.veldezo.event_core.feature.main.MainViewModel
import startnumber.StartNumberArgs
import theme.ThemeColors

@AndroidEntryPoint
class ProfileStartNumberBottomSheetFragment :
    Hilt_ProfileStartNumberBottomSheetFragment(R.layout.fragment_profile_start_number_bottom_sheet) {

    val binding by viewBinding(FragmentProfileStartNumberBottomSheetBinding::bind)
    val startNumberViewModel by viewModels<ProfileStartNumberViewModel>()
    val mainViewModel by activityViewModels<MainViewModel>()
    private val args by navArgs<StartNumberArgs>()

    fun getViewModel() = startNumberViewModel

    lateinit var shakeAnimation: Animation

    /** Set once connect is pressed: the state that follows is the connect's answer. */
    private var connecting = false

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            behavior.apply {
                // With skipCollapsed, dragging down dismisses the sheet instead of stopping at a
                // collapsed peek height.
                skipCollapsed = true
                // Open fully expanded rather than at the default peek height.
                state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        startNumberViewModel.analytics.invoke()

        // Hack to make sure transitions are only animated on appearing/disappearing elements
        binding.container.layoutTransition.setAnimateParentHierarchy(false)
        binding.content.layoutTransition.setAnimateParentHierarchy(false)
        binding.startNumberLayout.root.layoutTransition.setAnimateParentHierarchy(false)

        // Loaded before the retry observer below, which uses this lateinit field.
        shakeAnimation = AnimationUtils.loadAnimation(requireContext(), R.anim.shake)

        binding.loader.indeterminateTintList = ThemeColors.primaryColorStateList()

        // A runner's start number given by the caller fills the input once
        if (savedInstanceState == null && arguments != null) args.runner?.let(startNumberViewModel::setStartNumber)

        // Pass the entered start number to the view model
        binding.startNumberLayout.startNumberInput.addTextWatcher { string ->
            startNumberViewModel.setStartNumber(string)
        }

        // Save the start number when the user presses the connect button
        binding.connectButton.setOnClickListener {
            connecting = true
            startNumberViewModel.updateStartNumber()
        }

        // Remove the current connection when the user presses the disconnect button
        binding.disconnectButton.apply {
            setTextColor(ThemeColors.primaryColor())
            setOnClickListener {
                app.ui2.FragmentClickListener(this@ProfileStartNumberBottomSheetFragment, 14).onClick(it)
            }
        }

        // Hide the loader and show the content initially
        binding.loader.isVisible = false
        binding.content.isVisible = true

        // The activity-scoped profile is forwarded to this fragment's view model on every change.
        mainViewModel.profileLive.observe(viewLifecycleOwner) { profile ->
            startNumberViewModel.setProfile(profile)
        }

        startNumberViewModel.retryTriggerLive.observeValue(viewLifecycleOwner) {
            // Shakes the whole start number layout each time the view model signals a retry.
            binding.startNumberLayout.root.startAnimation(shakeAnimation)
        }

        startNumberViewModel.startNumberInputLive.observe(viewLifecycleOwner) { input ->
            if (binding.startNumberLayout.startNumberInput.text?.toString() != input) {
                // Only write when the text differs: setText fires the text watcher again, which
                // would push the same value back to the view model and loop, and it would also
                // move the cursor.
                binding.startNumberLayout.startNumberInput.setText(input)
            }
        }

        startNumberViewModel.canSubmit.observe(viewLifecycleOwner) { canSubmit ->
            binding.connectButton.isEnabled = canSubmit
        }

        // The loader and content are mutually exclusive: while loading, the form is hidden.
        startNumberViewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
            binding.loader.isVisible = isLoading
            binding.content.isVisible = !isLoading
        }

        // Disconnect is offered only while consent is given.
        startNumberViewModel.consentLive.observe(viewLifecycleOwner) { hasConsent ->
            binding.disconnectButton.isVisible = hasConsent
        }

        // The typed number's size and the connected state; the state's title, text and icon (a refusal too);
        // a connect that links the start number closes the sheet.
        startNumberViewModel.startNumberInputLive.observe(viewLifecycleOwner, app.click.FragmentObserver(this, 15))
        startNumberViewModel.uiStateLive.observe(viewLifecycleOwner, app.article.FragmentObserver(this, 19))
        startNumberViewModel.uiStateLive.observe(viewLifecycleOwner) {
            if (connecting && it is ProfileStartNumberViewModel.ViewState.Linked) dismiss()
        }
    }

    companion object {
        /** The delegated properties, as the shared Java observer reads them. */
        @JvmField
        val delegatedProperties: Array<kotlin.reflect.KProperty<Any?>> = arrayOf(ProfileStartNumberBottomSheetFragment::binding, ProfileStartNumberBottomSheetFragment::startNumberViewModel, ProfileStartNumberBottomSheetFragment::mainViewModel, ProfileStartNumberBottomSheetFragment::args)
    }
}
