package app.viewmodel

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import nu.veldezo.event_core.EventApplication

/**
 * The default view-model factory of the app's screens (the Hilt_X bases): each view model comes
 * from ViewModelFactory, built on the application's component with the screen's SavedStateHandle.
 */
class AppViewModelFactory(
    owner: SavedStateRegistryOwner,
    defaultArgs: Bundle?,
) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {

    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
        val provider = ViewModelFactory(EventApplication.component, ActivityComponent(), handle).viewModelProviders()[modelClass.name]
            ?: throw IllegalArgumentException("No view model provider for ${modelClass.name}")
        return modelClass.cast(provider.get())!!
    }

}
