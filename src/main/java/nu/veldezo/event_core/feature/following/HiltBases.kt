package nu.veldezo.event_core.feature.following

import androidx.annotation.LayoutRes
import app.viewmodel.AppFragment

/** The base that Hilt would generate for this package's screen (no Hilt processor runs). */
abstract class Hilt_FollowingFragment(@LayoutRes contentLayoutId: Int = 0) : AppFragment(contentLayoutId)
