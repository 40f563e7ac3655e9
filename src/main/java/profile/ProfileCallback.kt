package profile

import android.app.Activity
import settings.SettingsManager

/** The settings of the app as the given activity sees them. */
class ProfileCallback(activity: Activity) : SettingsManager {
    override val context = activity.applicationContext
}
