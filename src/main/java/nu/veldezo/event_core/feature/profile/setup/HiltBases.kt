package nu.veldezo.event_core.feature.profile.setup

import androidx.annotation.LayoutRes
import app.viewmodel.AppFragment

/** The bases that Hilt would generate for this package's screens (no Hilt processor runs). */
abstract class Hilt_ProfileSetupFragment(@LayoutRes contentLayoutId: Int = 0) : AppFragment(contentLayoutId)

abstract class Hilt_ProfileSetupNotificationsFragment(@LayoutRes contentLayoutId: Int = 0) : AppFragment(contentLayoutId)

abstract class Hilt_ProfileSetupImageFragment(@LayoutRes contentLayoutId: Int = 0) : AppFragment(contentLayoutId)

abstract class Hilt_ProfileSetupGpsFragment(@LayoutRes contentLayoutId: Int = 0) : AppFragment(contentLayoutId)

abstract class Hilt_ProfileSetupRoleFragment(@LayoutRes contentLayoutId: Int = 0) : AppFragment(contentLayoutId)

abstract class Hilt_ProfileSetupStartNumberFragment(@LayoutRes contentLayoutId: Int = 0) : AppFragment(contentLayoutId)
