/*
 * Writes debug and error lines to the Android log under one tag; each throwable method logs its
 * message with the stack trace.
 */
package rj

import android.util.Log

object Logger {

    private const val TAG = "EventApp"

    fun d(throwable: Throwable) {
        Log.d(TAG, throwable.message, throwable)
    }

    /** A debug line; [format] as String.format takes it. */
    fun log(format: String, vararg args: Any?) {
        Log.d(TAG, String.format(format, *args))
    }

    fun error(throwable: Throwable) {
        Log.e(TAG, throwable.message, throwable)
    }
}
