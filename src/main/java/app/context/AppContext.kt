package app.context

import android.content.Context

class AppContext(appContext: Context) : LazyTaskScheduler() {
    /**
     * Falls back to the given context when applicationContext is null.
     */
    val context = if (appContext.applicationContext != null) {
        appContext.applicationContext
    } else {
        appContext
    }
}
