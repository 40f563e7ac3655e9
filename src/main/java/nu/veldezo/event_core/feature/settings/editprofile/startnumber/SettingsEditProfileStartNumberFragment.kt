/*
 * Runs the start-number settings screen by wiring its view binding, two view models and a set of
 * shared observer classes once the view exists. Input travels from the start-number field, through
 * a text watcher and the connect and disconnect buttons, into ProfileStartNumberViewModel.
 * Observers bound to the view lifecycle push that model's connection, retry, input, submit, UI and
 * consent state, plus the activity's profile, back into the views. The animation field and the
 * getter methods give those observers access to fragment state.
 */
package nu.veldezo.event_core.feature.settings.editprofile.startnumber

import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.appcompat.widget.AppCompatEditText
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.article.FragmentObserver
import app.click2.UiObserver
import com.mylaps.eventapp.euroeyescyclassics2021.R
import delegates.createLazyDelegate as createComponent
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentSettingsEditProfileStartNumberBinding
import app.extensions.ClearBindingLambda
import app.extensions.addTextWatcher
import app.extensions.observe
import app.extensions.viewBinding
import nu.veldezo.event_core.feature.main.MainViewModel
import nu.veldezo.event_core.feature.profile.start_number.ProfileStartNumberViewModel
import app.observers.SwitchObserver
import settings.ProfileObserver
import app.settings.SettingsObserver
import app.settings.StartNumberConnectObserver
import settings.StartNumberTextWatcher
import theme.ThemeColors
import delegates.NavControllerLazy as j_2
import kotlin.reflect.KProperty

@AndroidEntryPoint
class SettingsEditProfileStartNumberFragment :
    Hilt_SettingsEditProfileStartNumberFragment(R.layout.fragment_settings_edit_profile_start_number) {

    /**
     * Created lazily from the root view by BindingFactory, so it can only be read while a view
     * exists, from onViewCreated onwards.
     */
    val binding: FragmentSettingsEditProfileStartNumberBinding by viewBinding(
        BindingFactory,
        ClearBindingLambda,
    )
    /**
     * Scoped to this fragment, so its state lasts only as long as this screen's fragment.
     */
    val profileViewModel: ProfileStartNumberViewModel by viewModels()
    /**
     * Scoped to the hosting activity and shared with other fragments there; profileLive is
     * observed from this instance.
     */
    val mainViewModel: MainViewModel by activityViewModels()

    val component: j_2 = createComponent(this)
    lateinit var shakeAnimation: Animation

    /** The shake, as the retry observer (SwitchObserver 1) reads it; set with shakeAnimation. */
    @JvmField
    var animation: Animation? = null

    /** The view model that keeps whether a start number is connected (SettingsObserver 0). */
    fun getConnectViewModel() = profileViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Loaded before any observer is registered, so observers that read animation find it
        // already set.
        shakeAnimation = AnimationUtils.loadAnimation(requireContext(), R.anim.shake)
        animation = shakeAnimation

        // Back simply pops this screen off the navigation back stack.
        binding.back.setOnClickListener { findNavController().popBackStack() }

        // start number input
        (binding.startNumberLayout.startNumberInput as AppCompatEditText).addTextWatcher(StartNumberTextWatcher(this))

        binding.connectButton.setOnClickListener {
            // The field's text is read at click time rather than cached, so save receives whatever
            // is currently typed.
            profileViewModel.save((binding.startNumberLayout.startNumberInput as AppCompatEditText).text.toString())
        }
        binding.disconnectButton.setOnClickListener {
            profileViewModel.disconnect()
        }
        // Colours come from ThemeColors at view creation, so they follow the theme active at that
        // moment.
        binding.disconnectButton.setTextColor(ThemeColors.textColor())
        binding.loader.indeterminateTintList = ThemeColors.tintColor()

        // Every observer uses viewLifecycleOwner, so callbacks stop when the view is destroyed and
        // are registered afresh if the view is recreated, without piling up duplicates.
        mainViewModel.profileLive.observe(viewLifecycleOwner, ProfileObserver(this))

        // The trailing number selects the branch each shared observer class runs; index 0 here and
        // index 1 for consentLive below go to the same class.
        profileViewModel.connectLive.observe(
            viewLifecycleOwner,
            StartNumberConnectObserver(this, 0),
        )
        // The retry trigger is wired through the observe extension rather than LiveData.observe,
        // with SwitchObserver branch 1 reading the shake animation.
        observe(
            profileViewModel.retryTriggerLive,
            viewLifecycleOwner,
            SwitchObserver(this, 1),
        )
        profileViewModel.startNumberInputLive.observe(
            viewLifecycleOwner,
            SettingsObserver(this, 0),
        )
        profileViewModel.canSubmit.observe(
            viewLifecycleOwner,
            FragmentObserver(this, 29),
        )
        profileViewModel.uiStateLive.observe(
            viewLifecycleOwner,
            UiObserver(this, 28),
        )
        profileViewModel.consentLive.observe(
            viewLifecycleOwner,
            StartNumberConnectObserver(this, 1),
        )
    }

    companion object {
        /**
         * Holds property references to the delegated properties: binding alone here, and binding
         * together with profileViewModel below.
         */
        @JvmField
        val bindingProperties: Array<KProperty<Any?>> = arrayOf(SettingsEditProfileStartNumberFragment::binding)

        @JvmField
        val delegatedProperties: Array<KProperty<Any?>> = arrayOf(SettingsEditProfileStartNumberFragment::binding, SettingsEditProfileStartNumberFragment::profileViewModel)
    }

    /** The screen's navigation, as the shared Java click handler takes it. */
    @JvmField
    val navController: Lazy<navigation.NavigationController> = lazy { navigation.NavigationController(androidx.navigation.fragment.NavHostFragment.findNavController(this)) }

    /** [profileViewModel], as the shared Java observer (UiObserver 28) reads it. */
    fun getViewModel(): ProfileStartNumberViewModel = profileViewModel
}
