/*
 * Helpers for posting an action to the main thread and for reaching the Koin container that
 * KoinInitLambda stored.
 */
package app.di

import actions.SafeAction
import mainthread.ActionRunnable
import mainthread.MainHandler
import org.koin.core.Koin

object SportIdBootstrap {
    fun runOnMainThread(action: () -> Unit) {
        val safeAction = SafeAction(action)
        MainHandler.handler.post(ActionRunnable(safeAction))
    }

    fun getKoinContext(): Koin {
        // This throws IllegalStateException when KoinInitLambda has not yet run.
        val application = StackTraceLogger.koinApplication
            ?: throw IllegalStateException("SportIdKoinContext not initialized, initialize has not been called yet")
        return application.koin
    }
}
