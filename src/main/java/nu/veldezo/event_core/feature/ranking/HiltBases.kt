package nu.veldezo.event_core.feature.ranking

import androidx.annotation.LayoutRes
import app.viewmodel.AppBottomSheetFragment
import app.viewmodel.AppFragment

/** The bases that Hilt would generate for this package's screens and sheets (no Hilt processor runs). */
abstract class Hilt_RankingListFragment(@LayoutRes contentLayoutId: Int = 0) : AppFragment(contentLayoutId)

abstract class Hilt_SearchRankingFragment(@LayoutRes contentLayoutId: Int = 0) : AppFragment(contentLayoutId)

abstract class Hilt_RankingInfoBottomSheetFragment(@LayoutRes contentLayoutId: Int = 0) : AppBottomSheetFragment(contentLayoutId)
