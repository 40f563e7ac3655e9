package nu.veldezo.event_core.feature.participants

import androidx.annotation.LayoutRes
import app.viewmodel.AppFragment

/** The bases that Hilt would generate for this package's screens (no Hilt processor runs). */
abstract class Hilt_FindParticipantsFragment(@LayoutRes contentLayoutId: Int = 0) : AppFragment(contentLayoutId)

abstract class Hilt_SearchParticipantsFragment(@LayoutRes contentLayoutId: Int = 0) : AppFragment(contentLayoutId)
