package nu.veldezo.event_core.feature.settings.pincode

import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.extensions.observeEvent
import app.extensions.observeNonNull as observeValue
import app.extensions.viewBinding
import com.mylaps.eventapp.euroeyescyclassics2021.R
import dagger.hilt.android.AndroidEntryPoint
import navigation.lazyNavController
import nu.veldezo.event_core.databinding.FragmentSettingsPinCodeBinding
import nu.veldezo.event_core.feature.main.MainViewModel
import theme.ThemeColors
import kotlin.reflect.KProperty

@AndroidEntryPoint
class SettingsPinCodeFragment :
    Hilt_SettingsPinCodeFragment(R.layout.fragment_settings_pin_code) {

    @get:JvmName("bindingProperty")
    private val binding by viewBinding(FragmentSettingsPinCodeBinding::bind)
    @get:JvmName("viewModelProperty")
    private val viewModel by viewModels<SettingsPinCodeViewModel>()
    private val mainViewModel: MainViewModel by activityViewModels()
    @get:JvmName("navControllerValue")
    val navController by lazyNavController()

    private lateinit var shakeAnimation: Animation

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        // Loaded once and reused for every error event. It must be set before the observers below
        // can fire.
        shakeAnimation = AnimationUtils.loadAnimation(requireContext(), R.anim.shake)
        animation = shakeAnimation

        binding.loadingIndicator.indeterminateTintList = ThemeColors.tintList()

        binding.close.setOnClickListener { navController.navigateUp() }

        binding.keyboard.apply {

            buttonScanQr.apply {
                // Hidden, so its navigation listener only runs if the button is made visible.
                visibility = View.GONE
                setOnClickListener {
                    navController.navigate(R.id.action_settingsQrCodeFragment)
                }
            }

            buttonDelete.apply {
                setOnClickListener {
                    // Null stays null and an empty code stays empty, so extra deletes do nothing.
                    viewModel.pinCode = viewModel.pinCode?.dropLast(1)
                    viewModel.handleClick()
                }
            }

            // The digit buttons in the grid are tagged "digit0" to "digit9"
            (9 downTo 0).map { i ->
                grid.findViewWithTag<TextView>("digit$i")
            }.forEach { digitView ->
                digitView.setOnClickListener {
                    // A null code counts as empty. The button's label is appended, so "12" plus
                    // digit 3 gives "123". No length cap is applied here.
                    viewModel.pinCode = (viewModel.pinCode ?: "") + digitView.text
                    // The view model hands the code on: the dots follow it and a complete one is checked.
                    viewModel.handleClick()
                }
            }
        }

        viewModel.pinCodeLive.observe(viewLifecycleOwner, androidx.lifecycle.n_2(this, 24))

        viewModel.navigateBack.observe(viewLifecycleOwner) {
            navController.navigateUp()
        }

        mainViewModel.profileLive.observe(viewLifecycleOwner) { profile ->
            binding.initials.text = profile?.initials
            binding.name.text = profile?.name
        }

        viewModel.statusText.observe(viewLifecycleOwner) {
            binding.status.text = getString(it)
        }

        viewModel.errorEvent.observeEvent(viewLifecycleOwner) {
            binding.indicator.root.startAnimation(shakeAnimation)
        }

        // Shares the status view with statusText, so whichever emits last is what is shown.
        viewModel.message.observe(viewLifecycleOwner) {
            binding.status.text = it
        }

        viewModel.isLoading.observeValue(viewLifecycleOwner) {
            // The indicator and the overlay always toggle together.
            binding.loadingIndicator.isVisible = it
            binding.loadingOverlay.isVisible = it
        }
    }

    companion object {
        /** The delegated properties, as the shared Java click handler reads them. */
        @JvmField
        val delegatedProperties: Array<kotlin.reflect.KProperty<Any?>> = arrayOf(SettingsPinCodeFragment::binding, SettingsPinCodeFragment::viewModel, SettingsPinCodeFragment::navController)
        /** The delegated binding, as the shared observers read it. */
        @JvmField
        val bindingProperties: Array<KProperty<Any?>> = arrayOf(SettingsPinCodeFragment::binding)
    }

    /** The shake animation, as the shared Java observer (UiObserver default) reads it. */
    @JvmField
    var animation: Animation? = null

    /** The screen's navigation, as the shared Java click handlers (FragmentClickListener 25) take it. */
    fun getNavController(): navigation.NavigationController = navigation.NavigationController(navController)

    /** [binding], as the shared Java code reads it. */
    fun getBinding() = binding

    /** [viewModel], as the shared Java code reads it. */
    fun getViewModel() = viewModel
}
