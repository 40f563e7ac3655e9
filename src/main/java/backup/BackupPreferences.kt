package backup

import android.content.Context
import android.content.SharedPreferences
import theme.ThemeColors

/** The preferences kept apart from the default ones, for values that outlive a reset (the device's unique identifier). */
val shouldBackupPreferences: SharedPreferences
    get() = ThemeColors.context.getSharedPreferences("backup_preferences", Context.MODE_PRIVATE)
