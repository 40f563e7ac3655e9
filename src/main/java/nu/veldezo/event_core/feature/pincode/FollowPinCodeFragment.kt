/*
 * Shows a pin code keypad for following one participant, passing each key press to
 * FollowPinCodeViewModel and redrawing from its LiveData. onCreate sets the participant ID from
 * the navigation arguments and listens for a scanned QR result. onViewCreated wires the keys and
 * observers, and the pinCode observer submits the code once it is complete. Refused codes and
 * errors shake the keyboard, and any server answer hides the loading overlay. A followed or
 * scanned participant replaces this screen with the participant detail sheet.
 */
package nu.veldezo.event_core.feature.pincode

import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.mylaps.eventapp.euroeyescyclassics2021.R
import dagger.hilt.android.AndroidEntryPoint
import navigation.actions.ActionParticipantDetailSheet
import app.extensions.observeEvent
import app.extensions.viewBinding
import navargs.FollowPinCodeFragmentArgs
import app.util.applyDirections
import app.ui2.FragmentClickListener
import androidx.core.view.ViewCompat
import nu.veldezo.event_core.databinding.FragmentFollowPinCodeBinding
import theme.ThemeColors

@AndroidEntryPoint
class FollowPinCodeFragment : Hilt_FollowPinCodeFragment(R.layout.fragment_follow_pin_code) {

    /**
     * JvmName renames the JVM getter so it does not clash with the public getBinding() below; the
     * next two properties do the same for getViewModel() and getNavController().
     */
    @get:JvmName("bindingProperty")
    private val binding by viewBinding<FragmentFollowPinCodeBinding>(FollowPinCodeBinder.BINDER)

    @get:JvmName("viewModelProperty")
    private val viewModel by viewModels<FollowPinCodeViewModel>()

    @get:JvmName("navControllerProperty")
    private val navController by lazy { findNavController() }

    private val navArgs by navArgs<FollowPinCodeFragmentArgs>()

    lateinit var shakeAnimation: Animation

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setFragmentResultListener("request_scanned_qr") { _, bundle ->
            val participantId = bundle.getLong("extra_participant_id", -1L)

            // A bundle without extra_participant_id yields the -1 default, and that result is
            // ignored.
            if (participantId != -1L) {
                navigateToParticipant(participantId)
            }
        }

        // submitPinCode does nothing until participantLiveData, which switchMaps on this ID, holds
        // a participant, so this ID must be set before any code can be sent.
        viewModel.participantIdLiveData.value = navArgs.participantId
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // This is loaded before the observers below, which start it; shakeAnimation is lateinit,
        // and reading it earlier would throw.
        shakeAnimation = AnimationUtils.loadAnimation(requireContext(), R.anim.shake)

        binding.loadingIndicator.indeterminateTintList = ThemeColors.getTintStateList()

        binding.close.setOnClickListener {
            navController.navigateUp()
        }

        // Backspace on an empty code leaves it empty, because dropLast(1) on "" returns "".
        binding.keyboard.backspace.setOnClickListener {
            viewModel.removeLastDigit()
        }
        binding.keyboard.clear.setOnClickListener {
            viewModel.clearDigits()
        }
        // Scan the participant's QR code instead (FragmentClickListener 9 opens the scanner).
        ViewCompat.requireViewById<View>(view, R.id.scanQr).setOnClickListener(FragmentClickListener(this, 9))

        // Each key is found by its tag, from digit9 down to digit0, and the grid must hold all ten
        // keys. The digit that gets appended is the key's label text, not its tag.
        binding.keyboard.grid.run {
            (9 downTo 0)
                .map { findViewWithTag<TextView>("digit$it") }
                .forEach { button ->
                    button.setOnClickListener {
                        viewModel.addDigit(button.text.toString())
                    }
                }
        }

        // The indicator fills as digits are typed, and a complete code is submitted.
        viewModel.pinCode.observe(viewLifecycleOwner) { pinCode ->
            binding.indicator.pinCircleContainer.children.forEachIndexed { index, circle ->
                (circle as? ImageView)?.setImageResource(
                    if (index < pinCode.length) R.drawable.pin_input_filled else R.drawable.pin_input_empty
                )
            }
            // For example, typing 1, 2, 3 and 4 makes "1234", whose length is 4, so it is
            // submitted. LiveData gives the current value to a new view's observer, so a complete
            // code is submitted again when the view is recreated. The submit is skipped while the
            // participant is not yet loaded.
            if (pinCode.length == FollowPinCodeViewModel.PIN_LENGTH) viewModel.submitPinCode()
        }

        viewModel.pinErrorLiveData.observe(viewLifecycleOwner, { hasError ->
            if (hasError) binding.keyboard.root.startAnimation(shakeAnimation)
        })

        viewModel.participantLiveData.observe(viewLifecycleOwner, { participant ->
            binding.name.text = participant.name
        })

        viewModel.errorEvent.observeEvent(viewLifecycleOwner) {
            binding.keyboard.root.startAnimation(shakeAnimation)
        }

        // Any answer, whether success or failure, hides the overlay; nothing in this class shows
        // it again.
        viewModel.resultLiveData.observe(viewLifecycleOwner, { _ ->
            binding.loadingOverlay.isVisible = false
        })

        viewModel.navigationEvent.observeEvent(viewLifecycleOwner) {
            navigateToParticipant(it)
        }
    }

    fun navigateToParticipant(participantId: Long) {
        // Popping first removes this screen, so the detail sheet opens in its place and Back does
        // not return to the keypad.
        navController.popBackStack()
        navController.applyDirections(ActionParticipantDetailSheet(participantId))
    }

    companion object {
        /** The delegated properties, as the shared Java click handler reads them. */
        @JvmField
        val delegatedProperties: Array<kotlin.reflect.KProperty<Any?>> = arrayOf(FollowPinCodeFragment::binding, FollowPinCodeFragment::viewModel)
        /** The same properties, under the name the shared Java observer reads. */
        @JvmField
        val viewBindingProperties: Array<kotlin.reflect.KProperty<Any?>> = delegatedProperties
    }

    /** [binding], as the shared Java code reads it. */
    fun getBinding() = binding

    /** [viewModel], as the shared Java code reads it. */
    fun getViewModel() = viewModel

    /** [navController], as the shared Java code reads it. */
    fun getNavController() = navController
}
