package app.scope

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope

/** The view model's own coroutine scope, cancelled when it is cleared. */
fun ViewModel.modelScope(): CoroutineScope = viewModelScope
