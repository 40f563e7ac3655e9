package nu.veldezo.event_core.feature.events_overview

import androidx.annotation.LayoutRes
import app.viewmodel.AppFragment

/** The bases that Hilt would generate for this package's screens (no Hilt processor runs). */
abstract class Hilt_EventsOverviewFragment(@LayoutRes contentLayoutId: Int = 0) : AppFragment(contentLayoutId)
