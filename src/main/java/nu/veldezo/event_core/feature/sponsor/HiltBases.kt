package nu.veldezo.event_core.feature.sponsor

import androidx.annotation.LayoutRes
import app.viewmodel.AppBottomSheetFragment

/** The base that Hilt would generate for this package's sheet (no Hilt processor runs). */
abstract class Hilt_SponsorListBottomSheetFragment(@LayoutRes contentLayoutId: Int = 0) : AppBottomSheetFragment(contentLayoutId)
