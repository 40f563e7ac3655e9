package nu.veldezo.event_core.feature.profile.setup

import androidx.annotation.LayoutRes
import app.viewmodel.AppFragment
import com.mylaps.eventapp.euroeyescyclassics2021.R

/** The bases that Hilt would generate for this package's screens (no Hilt processor runs). */
abstract class Hilt_ProfileSetupFragment(@LayoutRes contentLayoutId: Int = 0) : AppFragment(contentLayoutId)

/** The notification page names no layout of its own, so its base gives it the page's layout. */
abstract class Hilt_ProfileSetupNotificationsFragment(
    @LayoutRes contentLayoutId: Int = R.layout.fragment_profile_setup_notifications,
) : AppFragment(contentLayoutId)

abstract class Hilt_ProfileSetupImageFragment(@LayoutRes contentLayoutId: Int = 0) : AppFragment(contentLayoutId)

abstract class Hilt_ProfileSetupGpsFragment(@LayoutRes contentLayoutId: Int = 0) : AppFragment(contentLayoutId)

abstract class Hilt_ProfileSetupRoleFragment(@LayoutRes contentLayoutId: Int = 0) : AppFragment(contentLayoutId)

abstract class Hilt_ProfileSetupStartNumberFragment(@LayoutRes contentLayoutId: Int = 0) : AppFragment(contentLayoutId)
