package rj

import android.util.Log

object Logger {

    private const val TAG = "EventApp"

    fun d(throwable: Throwable) {
        Log.d(TAG, throwable.message, throwable)
    }

    fun error(throwable: Throwable) {
        Log.e(TAG, throwable.message, throwable)
    }
}
