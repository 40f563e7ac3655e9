package base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import ph.LiveEvent

/**
 * What the app's view models share: a loading flag that the screens show (set through
 * showLoading/hideLoading and their other names), and the errors their requests end in.
 */
abstract class BaseViewModel : ViewModel() {

    /**
     * The loading flag, keeping its last value. Not a StateFlow: a show and a hide that both come
     * before loadingState's collector runs (a request answered without suspending) reach it as a
     * new false, where a StateFlow passes on nothing equal to the false it had, and a spinner that a
     * pull turned on stayed on.
     */
    @Suppress("PropertyName")
    protected val _loadingState = MutableSharedFlow<Boolean>(1, 0, BufferOverflow.DROP_OLDEST).apply { tryEmit(false) }

    open val loadingState: LiveData<Boolean> = _loadingState.asLiveData()

    private val mutableError = MutableLiveData<String>()

    /** The message of the last error. */
    open val error: LiveData<String> = mutableError

    /** Each error once. */
    val errorEvent = LiveEvent<Throwable>()

    open fun showLoading() {
        setLoading(true)
    }

    open fun hideLoading() {
        setLoading(false)
    }

    /** Passes on a change of the flag only, as a StateFlow would. */
    private fun setLoading(loading: Boolean) {
        synchronized(_loadingState) {
            if (_loadingState.replayCache.last() != loading) _loadingState.tryEmit(loading)
        }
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

/**
 * The loading flag under the name most screens read. An extension, not a member, so that a view
 * model may declare a `loading` of its own (NewsletterViewModel, ShareResultViewModel do).
 */
val BaseViewModel.loading: LiveData<Boolean> get() = loadingState
