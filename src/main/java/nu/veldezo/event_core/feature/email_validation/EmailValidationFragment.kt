/*
 * Runs the screen that shows the address from the navigation arguments that a validation e-mail
 * went to. A resend click shows the loader and calls resendEmail in the view model's scope.
 * emailResendSuccess then either locks the resend button or just hides the loader. The confirm
 * button or any validationConfirmed value pops the back stack. The binding, view model, nav
 * controller and arguments are also exposed to shared Java code.
 */
package nu.veldezo.event_core.feature.email_validation

import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.click.EmailValidationArgs
import app.click.resendEmail
import app.delegates.createFragmentDelegate
import app.extensions.viewBinding
import theme.ThemeColors
import com.mylaps.eventapp.euroeyescyclassics2021.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class EmailValidationFragment : Fragment(R.layout.fragment_email_validation) {

 /**
  * Renames the JVM getter so it does not clash with the explicit getBinding() below.
  */
 @get:JvmName("bindingProperty")
	private val binding by viewBinding(EmailValidationBinder())

 /**
  * Same renaming, so getViewModel() below can exist.
  */
 @get:JvmName("viewModelProperty")
	private val viewModel by viewModels<EmailValidationViewModel>()

	private val fragmentDelegate = createFragmentDelegate(this)

	private val args by navArgs<EmailValidationArgs>()

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		binding.icon.imageTintList = ThemeColors.mid
		binding.email.text = args.email
		binding.loader.indeterminateTintList = ThemeColors.mid

		binding.confirmButton.setOnClickListener {
			findNavController().popBackStack()
		}
		val resendButton = binding.resendButton
		resendButton.setTextColor(ThemeColors.light)
		resendButton.setOnClickListener {
			binding.loader.isVisible = true
			// Launched in viewModelScope, so the call outlives the view and is cancelled only when
			// the view model is cleared.
			viewModel.viewModelScope.launch { viewModel.resendEmail(args.email) }
		}

		// True dims and disables the resend button and clears the shown address; false keeps the
		// button usable.
		viewModel.emailResendSuccess.observe(viewLifecycleOwner) { lockedDown ->
			if (lockedDown) {
				binding.loader.isGone = true
				binding.resendButton.alpha = 0.5f
				binding.resendButton.isEnabled = false
				binding.email.text = ""
			} else {
				// Invisible rather than gone, so the loader keeps its layout space.
				binding.loader.isInvisible = true
			}
		}

		viewModel.validationConfirmed.observe(viewLifecycleOwner) {
			findNavController().popBackStack()
		}
	}

	/** The screen's navigation, as the shared observer closes the screen with it. */
	@JvmField
	val dependency: Lazy<NavController> = lazy { findNavController() }

	/** The navigation arguments, as the shared click listener (FragmentClickListener 1) reads them. */
	@JvmField
	val navArgs: Lazy<EmailValidationArgs> = lazy { args }

	companion object {
		/** The delegated properties, as the shared Java observer reads them. */
		@JvmField
		val bindingProperties: Array<kotlin.reflect.KProperty<Any?>> = arrayOf(EmailValidationFragment::binding)
	}

    /** [binding], as the shared Java code reads it. */
    fun getBinding() = binding

    /** [viewModel], as the shared Java code reads it. */
    fun getViewModel() = viewModel
}
