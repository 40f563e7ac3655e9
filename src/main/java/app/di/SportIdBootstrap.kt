package app.di

import actions.SafeAction
import k4.e9_2
import mainthread.ActionRunnable
import mainthread.MainHandler
import org.koin.core.Koin
import app.util.l1_2

object SportIdBootstrap : l1_2 {
    /**
     * Posts to the main handler, so the action runs later, never inline on the caller's thread.
     */
    fun runOnMainThread(action: () -> Unit) {
        val safeAction = SafeAction(action)
        MainHandler.handler.post(ActionRunnable(safeAction))
    }

    /**
     * Throws until StackTraceLogger.koinApplication has been set.
     */
    fun getKoinContext(): Koin {
        val application = StackTraceLogger.koinApplication
            ?: throw IllegalStateException("SportIdKoinContext not initialized, initialize has not been called yet")
        return application.koin
    }

    override fun zza(): Any {
        return e9_2.o.zza().C().toInt()
    }
}
