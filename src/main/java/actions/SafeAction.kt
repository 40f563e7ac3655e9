package actions

import android.util.Log

/** Runs [action], logging instead of throwing what it throws. */
class SafeAction(private val action: () -> Unit) {
    fun run() {
        try {
            action()
        } catch (e: Exception) {
            Log.e("SafeAction", "action failed", e)
        }
    }
}
