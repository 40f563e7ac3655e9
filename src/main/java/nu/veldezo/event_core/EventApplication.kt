package nu.veldezo.event_core

import android.app.Application

/**
 * The application class the manifest names. Its start-up (the application component, the API
 * base-URL setting and the sign-in module's Koin) comes with the foundation issue.
 */
class EventApplication : Application()
