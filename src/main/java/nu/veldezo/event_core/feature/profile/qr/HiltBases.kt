package nu.veldezo.event_core.feature.profile.qr

import androidx.annotation.LayoutRes
import app.viewmodel.AppBottomSheetFragment

/** The bases that Hilt would generate for this package's screens (no Hilt processor runs). */
abstract class Hilt_ProfileQrBottomSheetFragment(@LayoutRes contentLayoutId: Int = 0) : AppBottomSheetFragment(contentLayoutId)
