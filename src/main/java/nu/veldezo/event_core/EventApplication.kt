package nu.veldezo.event_core

import android.app.Application
import app.config.BuildInfo
import app.di.KoinInitLambda
import app.viewmodel.ApplicationComponent
import com.mylaps.eventapp.euroeyescyclassics2021.R
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import theme.ThemeColors

/**
 * Starts the app: the context holders, the app's component on the API at the base-URL setting
 * (the system property [BASE_URL_PROPERTY] where it is given, as the start command and tests do
 * to point it at the stub server, else the api_base_url resource), and Koin for the sign-in module.
 */
class EventApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        ThemeColors.init(this)
        val baseUrl = System.getProperty(BASE_URL_PROPERTY) ?: getString(R.string.api_base_url)
        component = ApplicationComponent(this, baseUrl, resources.getInteger(R.integer.application_id).toLong())
        // A new application replaces the graph of the one before it (each Robolectric test makes one).
        stopKoin()
        startKoin(KoinInitLambda(this, BuildInfo(component.sessionStoreProvider.get())))
    }

    companion object {
        const val BASE_URL_PROPERTY = "eventapp.api.base_url"

        lateinit var component: ApplicationComponent
            private set
    }
}
