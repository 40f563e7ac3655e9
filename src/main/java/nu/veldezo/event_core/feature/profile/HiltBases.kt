package nu.veldezo.event_core.feature.profile

import androidx.annotation.LayoutRes
import app.viewmodel.AppFragment
import com.mylaps.eventapp.euroeyescyclassics2021.R

/** The bases that Hilt would generate for this package's screens (no Hilt processor runs). */
abstract class Hilt_AnonymousProfileFragment(@LayoutRes contentLayoutId: Int = R.layout.fragment_profile_anonymous) : AppFragment(contentLayoutId)

abstract class Hilt_GlobalProfileFragment(@LayoutRes contentLayoutId: Int = R.layout.fragment_profile_global) : AppFragment(contentLayoutId)

abstract class Hilt_ProfileFragment(@LayoutRes contentLayoutId: Int = 0) : AppFragment(contentLayoutId)
