package logging

interface CallLogger {
    fun log(message: String)

    /** Logs "Class: method" of the caller. */
    fun logCurrentCall()
}
