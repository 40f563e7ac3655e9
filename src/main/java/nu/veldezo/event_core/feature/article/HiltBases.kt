package nu.veldezo.event_core.feature.article

import androidx.annotation.LayoutRes
import app.viewmodel.AppBottomSheetFragment
import app.viewmodel.AppFragment

/** The bases that Hilt would generate for this package's screens (no Hilt processor runs). */
abstract class Hilt_ArticleBottomSheetFragment(@LayoutRes contentLayoutId: Int = 0) : AppBottomSheetFragment(contentLayoutId)

abstract class Hilt_FeaturedArticleFragment(@LayoutRes contentLayoutId: Int = 0) : AppFragment(contentLayoutId)

abstract class Hilt_GeneralArticleFragment(@LayoutRes contentLayoutId: Int = 0) : AppFragment(contentLayoutId)
