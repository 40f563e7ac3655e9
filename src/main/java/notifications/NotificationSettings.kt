package notifications

import android.content.Context
import settings.SettingsManager

/** The device's notification settings for the app, as [context] sees them. */
class NotificationSettings(context: Context) : SettingsManager {
    override val context: Context = context.applicationContext
}
