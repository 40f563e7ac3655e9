package nu.veldezo.event_core

import android.app.Application
import app.viewmodel.ApplicationComponent
import com.mylaps.eventapp.euroeyescyclassics2021.R

/**
 * Builds the app's component once, on the API at the base-URL setting: the system property
 * [BASE_URL_PROPERTY] where it is given (the start command and tests point it at the stub
 * server), else the api_base_url resource.
 */
class EventApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        val baseUrl = System.getProperty(BASE_URL_PROPERTY) ?: getString(R.string.api_base_url)
        component = ApplicationComponent(this, baseUrl, resources.getInteger(R.integer.application_id).toLong())
    }

    companion object {
        const val BASE_URL_PROPERTY = "eventapp.api.base_url"

        lateinit var component: ApplicationComponent
            private set
    }
}
