@file:JvmName("KeyboardUtils")

package ui

import android.os.IBinder
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment

/** Hides the soft keyboard of the window that [token] names. */
fun hideKeyboard(fragment: Fragment, token: IBinder?) {
    fragment.requireContext().getSystemService(InputMethodManager::class.java)?.hideSoftInputFromWindow(token, 0)
}
