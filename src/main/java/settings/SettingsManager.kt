package settings

import android.content.Context

/** Reads the device's settings for the app, such as which notification channels the user allows. */
interface SettingsManager {
    val context: Context
}
