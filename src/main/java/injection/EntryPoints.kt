package injection

import androidx.fragment.app.Fragment
import app.viewmodel.ApplicationComponent
import nu.veldezo.event_core.EventApplication

/** The app's component, as a screen reaches it where Hilt would hand over an entry point. */
@Suppress("unused")
fun Fragment.entryPoint(): Lazy<ApplicationComponent> = lazy { EventApplication.component }
