package nu.veldezo.event_core.feature.selfie_create_profile

import androidx.annotation.LayoutRes
import app.viewmodel.AppBottomSheetFragment

/** The bases that Hilt would generate for this package's screens (no Hilt processor runs). */
abstract class Hilt_SelfieCreateProfileBottomSheetFragment(@LayoutRes contentLayoutId: Int = 0) : AppBottomSheetFragment(contentLayoutId)
