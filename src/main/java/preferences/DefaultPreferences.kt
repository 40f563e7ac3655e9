package preferences

import android.content.SharedPreferences

/** The app's default preferences (UnitPreferences opens them). */
val defaultPreferences: SharedPreferences
    get() = UnitPreferences.defaultPreferences
