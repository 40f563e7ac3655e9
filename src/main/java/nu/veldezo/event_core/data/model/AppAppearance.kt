package nu.veldezo.event_core.data.model

import android.content.Context
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatDelegate
import com.squareup.moshi.Json
import nu.veldezo.event_core.R

/** The app's light or dark look; [setting] is the AppCompatDelegate night mode it stands for. */
enum class AppAppearance(val setting: Int, @StringRes val nameRes: Int) {
    @Json(name = "light")
    LIGHT(AppCompatDelegate.MODE_NIGHT_NO, R.string.settings_appearance_light),

    @Json(name = "dark")
    DARK(AppCompatDelegate.MODE_NIGHT_YES, R.string.settings_appearance_dark),

    @Json(name = "system")
    SYSTEM(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, R.string.settings_appearance_system);

    val mode: Int get() = setting

    val optionName: Name get() = Name(nameRes)

    /** The name of an appearance, as shown in the appearance picker. */
    class Name(@StringRes val res: Int) {
        fun asString(context: Context): String = context.getString(res)
    }
}
