package nu.veldezo.event_core.feature.race_list

import androidx.annotation.LayoutRes
import app.viewmodel.AppBottomSheetFragment

/** The base that Hilt would generate for this package's sheet (no Hilt processor runs). */
abstract class Hilt_RaceListBottomSheetFragment(@LayoutRes contentLayoutId: Int = 0) : AppBottomSheetFragment(contentLayoutId)
