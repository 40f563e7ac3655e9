package nu.veldezo.event_core.feature.tracking.bottomsheet.race_detail

import androidx.annotation.LayoutRes
import app.viewmodel.AppBottomSheetFragment

/** The bases that Hilt would generate for this package's screens (no Hilt processor runs). */
abstract class Hilt_RaceDetailBottomSheetFragment(@LayoutRes contentLayoutId: Int = 0) : AppBottomSheetFragment(contentLayoutId)
