package nu.veldezo.event_core.feature.settings.editprofile.password

import androidx.annotation.LayoutRes
import app.viewmodel.AppFragment

/** The bases that Hilt would generate for this package's screens (no Hilt processor runs). */
abstract class Hilt_SettingsEditProfilePasswordFragment(@LayoutRes contentLayoutId: Int = 0) : AppFragment(contentLayoutId)
