/*
 * Sets up a KoinApplication: it registers the application context, then loads a module that holds
 * the given config as a single, followed by every module in KoinModules.
 */
package app.di

import android.content.Context
import config.BuildInfoProvider
import org.koin.android.ext.koin.androidContext
import org.koin.core.KoinApplication
import org.koin.dsl.module

class KoinInitLambda(
    private val context: Context,
    private val config: BuildInfoProvider
) : Function1<KoinApplication, Unit> {

    override fun invoke(app: KoinApplication): Unit {
        app.androidContext(context.applicationContext)
        // This is stored before the modules load. SportIdBootstrap.getKoinContext throws until it
        // is set.
        StackTraceLogger.koinApplication = app
        app.modules(
            module { single(definition = ConfigProviderLambda(config)) },
            *KoinModules.modules.toTypedArray()
        )
    }
}
