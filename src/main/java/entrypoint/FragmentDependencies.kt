package entrypoint

import android.content.Context
import android.widget.Toast
import androidx.fragment.app.Fragment

/** What a screen takes from its host once it is attached: for now the toasts it shows. */
class FragmentDependencies(private val fragment: Fragment) {
    fun toastHelper() = ToastHelper(fragment.requireContext())
}

/** Shows a message as a toast; a message that is null shows nothing. */
class ToastHelper(private val context: Context) {
    fun showLong(message: String?) {
        if (message != null) Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }
}

fun Fragment.fragmentDependencies(): Lazy<FragmentDependencies> = lazy { FragmentDependencies(this) }
