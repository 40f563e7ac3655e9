package nu.veldezo.event_core.feature.shortcut

import androidx.annotation.LayoutRes
import app.viewmodel.AppBottomSheetFragment
import app.viewmodel.AppFragment

/** The bases that Hilt would generate for this package's screens (no Hilt processor runs). */
abstract class Hilt_ShortcutDetailBottomSheetFragment(@LayoutRes contentLayoutId: Int = 0) : AppBottomSheetFragment(contentLayoutId)

abstract class Hilt_ShortcutListFragment(@LayoutRes contentLayoutId: Int = 0) : AppFragment(contentLayoutId)
