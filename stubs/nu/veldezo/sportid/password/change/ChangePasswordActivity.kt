/*
 * Stand-in for the sign-in module's change-password screens (nu.veldezo.sportid is not served):
 * the signed-in account's current password and a new one of 8 characters or more.
 */
package nu.veldezo.sportid.password.change

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ui.ClickHandler
import com.mylaps.eventapp.euroeyescyclassics2021.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import nu.veldezo.shared.data.model.NetworkError
import nu.veldezo.sportid.base.BaseActivity
import nu.veldezo.sportid.base.Column
import nu.veldezo.sportid.base.SportIdFragment
import nu.veldezo.sportid.base.koinViewModel
import nu.veldezo.sportid.base.showLoading
import nu.veldezo.sportid.base.textOf
import nu.veldezo.sportid.data.SportIdApi
import nu.veldezo.sportid.data.SportIdService
import kotlin.coroutines.Continuation

class ChangePasswordViewModel(val service: SportIdService) : ViewModel() {
    var currentPassword = ""
    var newPassword = ""

    @JvmField val currentPasswordError = MutableLiveData<Int?>()
    @JvmField val newPasswordError = MutableLiveData<Int?>()
    @JvmField val loading = MutableLiveData(false)
    @JvmField val updated = MutableLiveData<Boolean>()
    @JvmField val error = MutableLiveData<NetworkError>()

    fun save() {
        val currentOk = SportIdApi.isPassword(currentPassword)
        currentPasswordError.value = if (currentOk) null else R.string.sportid_error_password
        val newOk = SportIdApi.isPassword(newPassword)
        newPasswordError.value = if (newOk) null else R.string.sportid_error_password
        if (currentOk && newOk) viewModelScope.launch(block = SubmitChangePassword(this, null))
    }
}

/** Sends the change; [completion] is unused (the shape of a coroutine lambda). */
class SubmitChangePassword(private val viewModel: ChangePasswordViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.loading.value = true
        try {
            val failure = viewModel.service.changePassword(viewModel.currentPassword, viewModel.newPassword)
            if (failure == null) viewModel.updated.value = true else viewModel.error.value = failure
        } finally {
            viewModel.loading.value = false
        }
    }
}

class ChangePasswordActivity : BaseActivity() {
    val viewModel by lazy { koinViewModel { ChangePasswordViewModel(it.get()) } }

    override fun createFragment(material: Boolean): Fragment =
        if (material) MaterialChangePasswordFragment.newInstance() else VeldezoChangePasswordFragment.newInstance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.error.observe(this, ::showError)
        viewModel.updated.observe(this) {
            setResult(RESULT_OK)
            finish()
        }
    }

    companion object {
        const val REQUEST_CODE = 0x5e
    }
}

class MaterialChangePasswordFragment : SportIdFragment<MaterialChangePasswordFragment.Binding>() {
    inner class Binding(context: Context) : Column(context) {
        @JvmField val close = button(R.string.sportid_close)
        @JvmField val passwordInput = field(R.string.sportid_current_password, password = true) { getViewModel().currentPassword = it }
        @JvmField val inputLayout = field(R.string.sportid_new_password, password = true) { getViewModel().newPassword = it }
        @JvmField val saveButton = button(R.string.sportid_save)
        @JvmField val saveButtonProgress = progress()
    }

    fun getViewModel() = (requireActivity() as ChangePasswordActivity).viewModel

    override fun createBinding(context: Context) = Binding(context)

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        val binding = getBinding()
        binding.close.setOnClickListener { activity?.finish() }
        binding.saveButton.setOnClickListener { getViewModel().save() }
        getViewModel().currentPasswordError.observe(viewLifecycleOwner) { binding.passwordInput.error = textOf(it) }
        getViewModel().newPasswordError.observe(viewLifecycleOwner) { binding.inputLayout.error = textOf(it) }
        getViewModel().loading.observe(viewLifecycleOwner) { showLoading(binding.saveButton, binding.saveButtonProgress, it) }
    }

    companion object {
        @JvmField val companion = this

        fun newInstance() = MaterialChangePasswordFragment()
    }
}

class VeldezoChangePasswordFragment : SportIdFragment<VeldezoChangePasswordFragment.Binding>() {
    inner class Binding(context: Context) : Column(context) {
        @JvmField val close = button(R.string.sportid_close)
        @JvmField val currentInput = input(R.string.sportid_current_password, password = true) { getViewModel().currentPassword = it }
        @JvmField val input = input(R.string.sportid_new_password, password = true) { getViewModel().newPassword = it }
        @JvmField val saveButton = button(R.string.sportid_save)
        @JvmField val saveButtonProgress = progress()
    }

    fun getViewModel() = (requireActivity() as ChangePasswordActivity).viewModel

    override fun createBinding(context: Context) = Binding(context)

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        val binding = getBinding()
        binding.close.setOnClickListener(ClickHandler(this, 27))
        binding.saveButton.setOnClickListener { getViewModel().save() }
        getViewModel().currentPasswordError.observe(viewLifecycleOwner) { binding.currentInput.setError(it) }
        getViewModel().newPasswordError.observe(viewLifecycleOwner) { binding.input.setError(it) }
        getViewModel().loading.observe(viewLifecycleOwner) { showLoading(binding.saveButton, binding.saveButtonProgress, it) }
    }

    companion object {
        @JvmField val companion = this

        fun newInstance() = VeldezoChangePasswordFragment()
    }
}
