package app.viewmodel

import androidx.lifecycle.ViewModel
import inject.Provider

/** A source of the app's view models, keyed by their class names. */
abstract class ViewModelFactoryBase {

    abstract fun viewModelProviders(): Map<String, Provider<ViewModel>>
}
