/*
 * Stand-in for the sign-in module's login screens (nu.veldezo.sportid is not served): e-mail and
 * password, checked for form only; RESULT_OK once signed in.
 */
package nu.veldezo.sportid.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.click.ClickDispatcher
import app.di.SportIdBootstrap
import app.ui.ClickHandler
import com.mylaps.eventapp.euroeyescyclassics2021.R
import nu.veldezo.sportid.SportIdViewModel
import nu.veldezo.sportid.base.BaseActivity
import nu.veldezo.sportid.base.Column
import nu.veldezo.sportid.base.SportIdFragment
import nu.veldezo.sportid.base.koinViewModel
import nu.veldezo.sportid.base.showLoading
import nu.veldezo.sportid.base.textOf
import nu.veldezo.sportid.password.forgot.ForgotPasswordActivity

class LoginActivity : BaseActivity() {
    val viewModel by lazy { koinViewModel<SportIdViewModel>() }
    @JvmField val tracker: Lazy<LoginTracker> = lazy { SportIdBootstrap.getKoinContext().get() }

    override fun createFragment(material: Boolean): Fragment =
        if (material) MaterialLoginFragment.newInstance() else VeldezoLoginFragment.newInstance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.error.observe(this, ::showError)
        viewModel.loginState.observe(this) { state ->
            when (state) {
                LoginState.Success -> {
                    tracker.value.trackLogin()
                    setResult(RESULT_OK)
                }
                is LoginState.Email -> setResult(RESULT_OK, Intent().putExtra(EXTRA_EMAIL, state.email))
                is LoginState.Failure -> return@observe state.error?.let(::showError) ?: Unit
            }
            finish()
        }
    }

    fun openForgotPassword() {
        startActivityForResult(Intent(this, ForgotPasswordActivity::class.java).putExtra(EXTRA_CUSTOMIZATION, customization.value), STATE)
    }
}

class MaterialLoginFragment : SportIdFragment<MaterialLoginFragment.Binding>() {
    inner class Binding(context: Context) : Column(context) {
        @JvmField val inputLayout = field(R.string.sportid_email) { getViewModel().email = it }
        @JvmField val passwordLayout = field(R.string.sportid_password, password = true) { getViewModel().password = it }
        @JvmField val loginButton = button(R.string.sportid_login)
        @JvmField val loginButtonProgress = progress()
        @JvmField val forgotPassword = button(R.string.sportid_forgot_password)
    }

    fun getViewModel() = (requireActivity() as LoginActivity).viewModel

    override fun createBinding(context: Context) = Binding(context)

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        val binding = getBinding()
        binding.loginButton.setOnClickListener(ClickDispatcher(this, 27))
        binding.forgotPassword.setOnClickListener { (requireActivity() as LoginActivity).openForgotPassword() }
        getViewModel().emailError.observe(viewLifecycleOwner) { binding.inputLayout.error = textOf(it) }
        getViewModel().passwordError.observe(viewLifecycleOwner) { binding.passwordLayout.error = textOf(it) }
        getViewModel().loading.observe(viewLifecycleOwner) { showLoading(binding.loginButton, binding.loginButtonProgress, it) }
    }

    companion object {
        @JvmField val companion = this

        fun newInstance() = MaterialLoginFragment()
    }
}

class VeldezoLoginFragment : SportIdFragment<VeldezoLoginFragment.Binding>() {
    inner class Binding(context: Context) : Column(context) {
        @JvmField val close = button(R.string.sportid_close)
        @JvmField val input = input(R.string.sportid_email) { getViewModel().email = it }
        @JvmField val passwordInput = input(R.string.sportid_password, password = true) { getViewModel().password = it }
        @JvmField val loginButton = button(R.string.sportid_login)
        @JvmField val loginButtonProgress = progress()
        @JvmField val forgotPassword = button(R.string.sportid_forgot_password)
    }

    fun getViewModel() = (requireActivity() as LoginActivity).viewModel

    override fun createBinding(context: Context) = Binding(context)

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        val binding = getBinding()
        binding.close.setOnClickListener(ClickHandler(this, 26))
        binding.loginButton.setOnClickListener(ClickDispatcher(this, 28))
        binding.forgotPassword.setOnClickListener { (requireActivity() as LoginActivity).openForgotPassword() }
        getViewModel().emailError.observe(viewLifecycleOwner) { binding.input.setError(it) }
        getViewModel().passwordError.observe(viewLifecycleOwner) { binding.passwordInput.setError(it) }
        getViewModel().loading.observe(viewLifecycleOwner) { showLoading(binding.loginButton, binding.loginButtonProgress, it) }
    }

    companion object {
        @JvmField val companion = this

        fun newInstance() = VeldezoLoginFragment()
    }
}
