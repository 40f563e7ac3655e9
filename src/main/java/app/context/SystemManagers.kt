package app.context

import android.app.ActivityManager
import android.content.Context
import android.os.storage.StorageManager

class SystemManagers(appContext: AppContext) : LazyTaskScheduler() {
    /**
     * getSystemService can throw RuntimeException; that, or a result of another type, leaves this
     * null.
     */
    val storageManager = try {
        appContext.context.getSystemService(Context.STORAGE_SERVICE) as? StorageManager
    } catch (re: RuntimeException) {
        null
    }

    val activityManager: ActivityManager? = v.c_2.i(appContext.context)
}
