package keyboard

import android.os.IBinder
import androidx.fragment.app.Fragment

/** The soft keyboard, for callers in Java. */
object KeyboardUtils {
    /** Hides the soft keyboard of the window that [token] names. */
    @JvmStatic
    fun hideKeyboard(fragment: Fragment, token: IBinder?) = ui.hideKeyboard(fragment, token)
}
