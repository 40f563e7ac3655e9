package errors

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import nu.veldezo.shared.data.model.NetworkError

/** Hands errors of calls that have no screen of their own to whatever shows them (MainActivity). */
object ErrorNotifier {

    @JvmField
    val errors = MutableLiveData<NetworkError>()

    val instance: ErrorNotifier get() = this

    private val mainThread = Handler(Looper.getMainLooper())

    /** From any thread; each error reaches the observers, none replaces another on the way. */
    fun notifyError(error: NetworkError) {
        mainThread.post { errors.value = error }
    }

    fun notify(error: NetworkError) = notifyError(error)

    /** From the main thread. */
    fun postError(error: NetworkError) {
        errors.value = error
    }

    fun showError(error: NetworkError) = postError(error)
}
