package errors

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import nu.veldezo.shared.data.model.NetworkError

/** Hands errors of calls that have no screen of their own to whatever shows them. */
object ErrorNotifier {

    private val mutableErrors = MutableLiveData<NetworkError>()
    val errors: LiveData<NetworkError> = mutableErrors

    /** From any thread. */
    fun notifyError(error: NetworkError) {
        mutableErrors.postValue(error)
    }

    /** From the main thread. */
    fun postError(error: NetworkError) {
        mutableErrors.value = error
    }
}
