package nu.veldezo.event_core.feature.circuit_breaker

import app.ui2.CallbackProvider
import base.BaseViewModel

/**
 * The circuit-breaker dialog's view model. It holds only the dialog's [analytics] (the factory's
 * CallbackProvider 0); the dialog reads its message and retry through MainViewModel.
 */
class CircuitBreakerDialogViewModel(val analytics: CallbackProvider) : BaseViewModel()
