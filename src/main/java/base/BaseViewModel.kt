package base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import kotlinx.coroutines.flow.MutableStateFlow
import ph.LiveEvent

/**
 * What the app's view models share: a loading flag that the screens show (set through
 * showLoading/hideLoading and their other names), and the errors their requests end in.
 */
abstract class BaseViewModel : ViewModel() {

    @Suppress("PropertyName")
    protected val _loadingState = MutableStateFlow(false)

    open val loadingState: LiveData<Boolean> = _loadingState.asLiveData()

    private val mutableError = MutableLiveData<String>()

    /** The message of the last error. */
    open val error: LiveData<String> = mutableError

    /** Each error once. */
    val errorEvent = LiveEvent<Throwable>()

    open fun showLoading() {
        _loadingState.value = true
    }

    open fun hideLoading() {
        _loadingState.value = false
    }

    fun startLoading() = showLoading()
    fun stopLoading() = hideLoading()
    fun beforeRequest() = showLoading()
    fun afterRequest() = hideLoading()
    fun beforeSearch() = showLoading()
    fun afterSearch() = hideLoading()
    fun prepareSave() = showLoading()
    fun finishSave() = hideLoading()

    /** Reports a failed request the default way: its message, and the error once. */
    fun emitDefaultError(error: Throwable) {
        mutableError.postValue(error.message ?: error.toString())
        errorEvent.postValue(error)
    }
}
