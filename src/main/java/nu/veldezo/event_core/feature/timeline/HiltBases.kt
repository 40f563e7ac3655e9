package nu.veldezo.event_core.feature.timeline

import androidx.annotation.LayoutRes
import app.viewmodel.AppFragment

/** The base that Hilt would generate for the timeline screen (no Hilt processor runs). */
abstract class Hilt_TimelineFragment(@LayoutRes contentLayoutId: Int = 0) : AppFragment(contentLayoutId)
