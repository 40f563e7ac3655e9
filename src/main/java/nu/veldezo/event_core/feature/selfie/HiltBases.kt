package nu.veldezo.event_core.feature.selfie

import androidx.annotation.LayoutRes
import app.viewmodel.AppFragment

/** The bases that Hilt would generate for this package's screens (no Hilt processor runs). */
abstract class Hilt_SelfieFragment(@LayoutRes contentLayoutId: Int = 0) : AppFragment(contentLayoutId)
