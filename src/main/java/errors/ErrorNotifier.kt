package errors

import androidx.lifecycle.MutableLiveData
import nu.veldezo.shared.data.model.NetworkError

/** Hands errors of calls that have no screen of their own to whatever shows them (MainActivity). */
object ErrorNotifier {

    val errors = MutableLiveData<NetworkError>()

    val instance: ErrorNotifier get() = this

    /** From any thread. */
    fun notifyError(error: NetworkError) {
        errors.postValue(error)
    }

    fun notify(error: NetworkError) = notifyError(error)

    /** From the main thread. */
    fun postError(error: NetworkError) {
        errors.value = error
    }

    fun showError(error: NetworkError) = postError(error)
}
