package app.tracking

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import nu.veldezo.event_core.feature.tracking.TrackingViewModel

/**
 * Launches the worker coroutine once and stores its job on the view model.
 */
class StartWorkerLambda(private val viewModel: TrackingViewModel) : () -> Unit {
    override fun invoke() {
        // Launches only while timer is null, so repeat calls never start a second polling loop.
        if (viewModel.timer == null) {
            viewModel.timer =
                viewModel.viewModelScope.launch {
                    viewModel.pollPassings().invoke(this)
                }
        }
    }
}
