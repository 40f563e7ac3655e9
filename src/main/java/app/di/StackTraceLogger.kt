package app.di

import k4.e9_2
import logging.CallLogger
import org.koin.core.KoinApplication
import app.util.l1_2

object StackTraceLogger : CallLogger, l1_2 {
    var koinApplication: KoinApplication? = null

    override fun log(message: String) {}

    override fun logCurrentCall() {
        // Index 0 is this method and 1 its caller, so 2 is the caller's caller. Fewer than three
        // frames throws.
        val element = Exception().stackTrace[2]
        // Keeps only the simple name, as "a.b.Foo" becomes "Foo".
        val className = element.className.split('.').last()
        val methodName = element.methodName
        log("$className: $methodName")
    }

    override fun zza(): Any? {
        return e9_2.o.zza().k()
    }
}
