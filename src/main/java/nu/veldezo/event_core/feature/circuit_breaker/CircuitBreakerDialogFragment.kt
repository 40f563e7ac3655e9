/*
 * Shows the circuit-breaker dialog through the activity's MainViewModel. All wiring happens in
 * onViewCreated: one click listener on the retry button and two observers, all tied to the view's
 * lifecycle. They stop when the dialog's view is destroyed and are attached again if it is
 * recreated.
 */
package nu.veldezo.event_core.feature.circuit_breaker

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.article.FragmentObserver
import app.extensions.viewBinding
import app.ui2.FragmentClickListener
import app.ui2.ObserverDispatcher
import com.mylaps.eventapp.euroeyescyclassics2021.R
import dagger.hilt.android.AndroidEntryPoint
import kotlin.reflect.KProperty
import nu.veldezo.event_core.databinding.FragmentCircuitBreakerDialogBinding
import nu.veldezo.event_core.feature.main.MainViewModel

/**
 * The circuit-breaker dialog: the message of MainViewModel.circuitBreakerMessage (ObserverDispatcher 0),
 * and a retry button that fires MainViewModel.circuitBreakerTrigger (FragmentClickListener 0), which closes
 * it (app.article.FragmentObserver 1).
 */
@AndroidEntryPoint
class CircuitBreakerDialogFragment : Hilt_CircuitBreakerDialogFragment(R.layout.fragment_circuit_breaker_dialog) {

    val binding by viewBinding(FragmentCircuitBreakerDialogBinding::bind)
    val viewModel by viewModels<CircuitBreakerDialogViewModel>()

    /**
     * Scoped to the activity, so the dialog sees the same MainViewModel instance as the screen
     * that shows it. The field holds the Lazy itself, which is why each use reads .value.
     */
    @JvmField val mainViewModel = activityViewModels<MainViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.retryButton.setOnClickListener(FragmentClickListener(this, 0))
        // Both observers use viewLifecycleOwner rather than the fragment, so a recreated view
        // never ends up with a second copy of either observer.
        mainViewModel.value.circuitBreakerMessage.observe(viewLifecycleOwner, ObserverDispatcher(this, 0))
        mainViewModel.value.circuitBreakerTrigger.observe(viewLifecycleOwner, FragmentObserver(this, 1))
    }

    companion object {
        @JvmField
        val delegatedProperties: Array<KProperty<Any?>> = arrayOf(CircuitBreakerDialogFragment::binding, CircuitBreakerDialogFragment::viewModel)
    }
}
