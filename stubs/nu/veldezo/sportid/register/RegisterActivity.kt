/*
 * Stand-in for the sign-in module's register screens (nu.veldezo.sportid is not served): name,
 * e-mail and password checked for form, the terms accepted; the new account is signed in.
 */
package nu.veldezo.sportid.register

import analytics.AnalyticsViewModel
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.CheckBox
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.ui.ClickHandler
import com.mylaps.eventapp.euroeyescyclassics2021.R
import nu.veldezo.sportid.SportIdViewModel
import nu.veldezo.sportid.base.BaseActivity
import nu.veldezo.sportid.base.Column
import nu.veldezo.sportid.base.SportIdFragment
import nu.veldezo.sportid.base.koinViewModel
import nu.veldezo.sportid.base.showLoading
import nu.veldezo.sportid.base.textOf
import nu.veldezo.sportid.login.LoginTracker
import nu.veldezo.sportid.password.forgot.KeyboardHelper

/** Clears the field errors, for a new try. */
class RegisterListener(private val viewModel: SportIdViewModel) {
    fun refresh() {
        listOf(viewModel.nameError, viewModel.emailError, viewModel.passwordError, viewModel.termsError).forEach { it.value = null }
    }
}

class RegisterHelper(activity: RegisterActivity) : KeyboardHelper(activity) {
    fun update() = hide()
}

/** Whether this screen has registered its account; a second registration is not sent. */
class SignUpViewModel : ViewModel() {
    @JvmField val signedUp = MutableLiveData(false)

    fun onSignedUp() {
        signedUp.value = true
    }
}

class RegisterActivity : BaseActivity() {
    val viewModel by lazy { koinViewModel<SportIdViewModel>() }
    @JvmField val listenerLazy: Lazy<RegisterListener> = lazy { RegisterListener(viewModel) }
    @JvmField val helper: Lazy<RegisterHelper> = lazy { RegisterHelper(this) }
    @JvmField val analytics: Lazy<AnalyticsViewModel> = lazy { koinViewModel { AnalyticsViewModel(it.get<LoginTracker>().analytics) } }
    @JvmField val signUpViewModel: Lazy<SignUpViewModel> = lazy { ViewModelProvider(this)[SignUpViewModel::class.java] }

    override fun createFragment(material: Boolean): Fragment =
        if (material) MaterialRegisterFragment.newInstance() else VeldezoRegisterFragment.newInstance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.error.observe(this, ::showError)
        viewModel.registerResult.observe(this) { result ->
            analytics.value.trackSignUp()
            signUpViewModel.value.onSignedUp()
            when (result) {
                is RegisterResult.Success -> setResult(RESULT_OK)
                is RegisterResult.Email -> setResult(RESULT_OK, Intent().putExtra(EXTRA_EMAIL, result.email))
            }
            finish()
        }
    }

    fun register() {
        helper.value.update()
        listenerLazy.value.refresh()
        if (signUpViewModel.value.signedUp.value != true) viewModel.register()
    }

    companion object {
        const val REQUEST_CODE = 0x5f
    }
}

class MaterialRegisterFragment : SportIdFragment<MaterialRegisterFragment.Binding>() {
    inner class Binding(context: Context) : Column(context) {
        @JvmField val nameLayout = field(R.string.sportid_name) { getViewModel().name = it }
        @JvmField val inputLayout = field(R.string.sportid_email) { getViewModel().email = it }
        @JvmField val passwordLayout = field(R.string.sportid_password, password = true) { getViewModel().password = it }
        @JvmField val terms = add(CheckBox(context).apply { setText(R.string.sportid_accept_terms) })
        @JvmField val agePermission = add(SwitchCompat(context).apply { setText(R.string.sportid_age_permission) })
        @JvmField val registerButton = button(R.string.sportid_register)
        @JvmField val registerProgress = progress()
    }

    fun getViewModel() = (requireActivity() as RegisterActivity).viewModel

    override fun createBinding(context: Context) = Binding(context)

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        val binding = getBinding()
        val viewModel = getViewModel()
        binding.terms.setOnCheckedChangeListener { _, checked -> viewModel.setAccepted(checked) }
        binding.agePermission.setOnCheckedChangeListener { _, checked -> viewModel.preferences.putBoolean("age_permission", checked) }
        binding.registerButton.setOnClickListener { (requireActivity() as RegisterActivity).register() }
        viewModel.nameError.observe(viewLifecycleOwner) { binding.nameLayout.error = textOf(it) }
        viewModel.emailError.observe(viewLifecycleOwner) { binding.inputLayout.error = textOf(it) }
        viewModel.passwordError.observe(viewLifecycleOwner) { binding.passwordLayout.error = textOf(it) }
        viewModel.termsError.observe(viewLifecycleOwner) { binding.terms.error = textOf(it) }
        viewModel.loading.observe(viewLifecycleOwner) { showLoading(binding.registerButton, binding.registerProgress, it) }
    }

    companion object {
        @JvmField val companion = this

        fun newInstance() = MaterialRegisterFragment()
    }
}

class VeldezoRegisterFragment : SportIdFragment<VeldezoRegisterFragment.Binding>() {
    inner class Binding(context: Context) : Column(context) {
        @JvmField val close = button(R.string.sportid_close)
        @JvmField val nameInput = input(R.string.sportid_name) { getViewModel().name = it }
        @JvmField val input = input(R.string.sportid_email) { getViewModel().email = it }
        @JvmField val passwordInput = input(R.string.sportid_password, password = true) { getViewModel().password = it }
        @JvmField val checkbox = add(CheckBox(context).apply { setText(R.string.sportid_accept_terms) })
        @JvmField val registerButton = button(R.string.sportid_register)
        @JvmField val registerProgress = progress()
    }

    fun getViewModel() = (requireActivity() as RegisterActivity).viewModel

    override fun createBinding(context: Context) = Binding(context)

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        val binding = getBinding()
        val viewModel = getViewModel()
        binding.close.setOnClickListener(ClickHandler(this, 29))
        binding.checkbox.setOnCheckedChangeListener { _, checked -> viewModel.setChecked(checked) }
        binding.registerButton.setOnClickListener { (requireActivity() as RegisterActivity).register() }
        viewModel.nameError.observe(viewLifecycleOwner) { binding.nameInput.setError(it) }
        viewModel.emailError.observe(viewLifecycleOwner) { binding.input.setError(it) }
        viewModel.passwordError.observe(viewLifecycleOwner) { binding.passwordInput.setError(it) }
        viewModel.termsError.observe(viewLifecycleOwner) { binding.checkbox.error = textOf(it) }
        viewModel.loading.observe(viewLifecycleOwner) { showLoading(binding.registerButton, binding.registerProgress, it) }
    }

    companion object {
        @JvmField val companion = this

        fun newInstance() = VeldezoRegisterFragment()
    }
}
