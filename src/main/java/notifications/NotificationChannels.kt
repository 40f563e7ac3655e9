package notifications

import android.app.NotificationManager
import androidx.core.app.NotificationManagerCompat
import settings.SettingsManager

/**
 * Whether the user allows the app's notifications on [channel]: notifications are on for the app
 * and the channel is not switched off (a channel the app has not created yet is not switched off).
 */
fun SettingsManager.isEnabled(channel: String): Boolean {
    val manager = NotificationManagerCompat.from(context)
    if (!manager.areNotificationsEnabled()) return false
    val notificationChannel = manager.getNotificationChannel(channel) ?: return true
    return notificationChannel.importance != NotificationManager.IMPORTANCE_NONE
}

/** The same rule read from a NotificationManagerCompat, as the setup wizard's notification page reads it. */
fun NotificationManagerCompat.isChannelEnabled(channel: String): Boolean {
    if (!areNotificationsEnabled()) return false
    val notificationChannel = getNotificationChannel(channel) ?: return true
    return notificationChannel.importance != NotificationManager.IMPORTANCE_NONE
}
