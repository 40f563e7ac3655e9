/*
 * Stand-in for the sign-in module's forgot-password screens (nu.veldezo.sportid is not served):
 * any well-formed address gets "a reset link", after which the success modal shows.
 */
package nu.veldezo.sportid.password.forgot

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import app.click.ClickDispatcher
import app.ui.ClickHandler
import com.mylaps.eventapp.euroeyescyclassics2021.R
import nu.veldezo.sportid.SportIdViewModel
import nu.veldezo.sportid.base.BaseActivity
import nu.veldezo.sportid.base.Column
import nu.veldezo.sportid.base.SportIdFragment
import nu.veldezo.sportid.base.koinViewModel
import nu.veldezo.sportid.base.showLoading
import nu.veldezo.sportid.base.textOf
import nu.veldezo.sportid.successmodal.SuccessModalActivity

/** Hides the keyboard of [activity]. */
open class KeyboardHelper(private val activity: Activity) {
    fun hide() {
        val focus = activity.currentFocus ?: return
        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(focus.windowToken, 0)
    }
}

class ForgotPasswordHelper(activity: Activity) : KeyboardHelper(activity) {
    fun onSuccess() = hide()
}

class ForgotPasswordActivity : BaseActivity() {
    val viewModel by lazy { koinViewModel<SportIdViewModel>() }
    @JvmField val helper: Lazy<ForgotPasswordHelper> = lazy { ForgotPasswordHelper(this) }

    override fun createFragment(material: Boolean): Fragment =
        if (material) MaterialForgotPasswordFragment.newInstance() else VeldezoForgotPasswordFragment.newInstance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.error.observe(this, ::showError)
        viewModel.resetDone.observe(this) {
            helper.value.onSuccess()
            startActivity(
                Intent(this, SuccessModalActivity::class.java)
                    .putExtra(SuccessModalActivity.EXTRA_TITLE, R.string.sportid_reset_sent_title)
                    .putExtra(SuccessModalActivity.EXTRA_DESCRIPTION, R.string.sportid_reset_sent_description)
                    .putExtra(SuccessModalActivity.EXTRA_CLOSE_AUTOMATICALLY, true)
                    .putExtra(EXTRA_CUSTOMIZATION, customization.value)
            )
            finish()
        }
    }
}

class MaterialForgotPasswordFragment : SportIdFragment<MaterialForgotPasswordFragment.Binding>() {
    inner class Binding(context: Context) : Column(context) {
        @JvmField val inputLayout = field(R.string.sportid_email) { getViewModel().email = it }
        @JvmField val resetButton = button(R.string.sportid_reset_password)
        @JvmField val resetProgress = progress()
    }

    fun getViewModel() = (requireActivity() as ForgotPasswordActivity).viewModel

    override fun createBinding(context: Context) = Binding(context)

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        val binding = getBinding()
        binding.resetButton.setOnClickListener(ClickDispatcher(this, 29))
        getViewModel().emailError.observe(viewLifecycleOwner) { binding.inputLayout.error = textOf(it) }
        getViewModel().loading.observe(viewLifecycleOwner) { showLoading(binding.resetButton, binding.resetProgress, it) }
    }

    companion object {
        @JvmField val companion = this

        fun newInstance() = MaterialForgotPasswordFragment()
    }
}

class VeldezoForgotPasswordFragment : SportIdFragment<VeldezoForgotPasswordFragment.Binding>() {
    inner class Binding(context: Context) : Column(context) {
        @JvmField val close = button(R.string.sportid_close)
        @JvmField val input = input(R.string.sportid_email) { getViewModel().email = it }
        @JvmField val resetButton = button(R.string.sportid_reset_password)
        @JvmField val resetProgress = progress()
    }

    fun getViewModel() = (requireActivity() as ForgotPasswordActivity).viewModel

    override fun createBinding(context: Context) = Binding(context)

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        val binding = getBinding()
        binding.close.setOnClickListener(ClickHandler(this, 28))
        binding.resetButton.setOnClickListener { getViewModel().resetPassword() }
        getViewModel().emailError.observe(viewLifecycleOwner) { binding.input.setError(it) }
        getViewModel().loading.observe(viewLifecycleOwner) { showLoading(binding.resetButton, binding.resetProgress, it) }
    }

    companion object {
        @JvmField val companion = this

        fun newInstance() = VeldezoForgotPasswordFragment()
    }
}
