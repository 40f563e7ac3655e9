package nu.veldezo.event_core.feature.circuit_breaker

import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import app.viewmodel.AppViewModelFactory

/** The base that Hilt would generate for the circuit-breaker dialog (no Hilt processor runs): the app's view models by default. */
abstract class Hilt_CircuitBreakerDialogFragment(@LayoutRes contentLayoutId: Int = 0) : DialogFragment(contentLayoutId) {

    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory =
        AppViewModelFactory(this, arguments)
}
