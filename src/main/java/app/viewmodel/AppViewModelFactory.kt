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
        val provider = createFactory(EventApplication.component, handle).viewModelProviders()[modelClass.name]
            ?: throw IllegalArgumentException("No view model provider for ${modelClass.name}")
        return modelClass.cast(provider.get())!!
    }

    private companion object {
        /**
         * ViewModelFactory names every view model of the app, so it compiles only once they all
         * do; the screens' bases reach it by name until then.
         */
        fun createFactory(component: ApplicationComponent, handle: SavedStateHandle): ViewModelFactoryBase =
            Class.forName("app.viewmodel.ViewModelFactory")
                .getConstructor(ApplicationComponent::class.java, ActivityComponent::class.java, SavedStateHandle::class.java)
                .newInstance(component, ActivityComponent(), handle) as ViewModelFactoryBase
    }
}
