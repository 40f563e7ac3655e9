package nu.veldezo.event_core.feature.events_filter_map.filter

import androidx.annotation.LayoutRes
import app.viewmodel.AppBottomSheetFragment

/** The bases that Hilt would generate for this package's screens (no Hilt processor runs). */
abstract class Hilt_EventFilterBottomSheetFragment(@LayoutRes contentLayoutId: Int = 0) : AppBottomSheetFragment(contentLayoutId)
