/*
 * Logs to Logcat under the SportId tag and holds the KoinApplication reference that
 * SportIdBootstrap reads.
 */
package app.di

import android.util.Log
import logging.CallLogger
import org.koin.core.KoinApplication

object StackTraceLogger : CallLogger {
    var koinApplication: KoinApplication? = null

    override fun log(message: String) {
        Log.d("SportId", message)
    }

    override fun logCurrentCall() {
        // Frame 0 is this method and frame 1 is its caller, so this logs the caller's caller: if
        // A.run calls B.trace, which calls this, the log reads "A: run".
        val element = Exception().stackTrace[2]
        val className = element.className.split('.').last()
        val methodName = element.methodName
        log("$className: $methodName")
    }
}
