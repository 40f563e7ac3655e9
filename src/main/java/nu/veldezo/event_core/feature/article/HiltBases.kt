package nu.veldezo.event_core.feature.article

import androidx.annotation.LayoutRes
import app.viewmodel.AppBottomSheetFragment
import app.viewmodel.AppFragment
import com.mylaps.eventapp.euroeyescyclassics2021.R

/** The bases that Hilt would generate for this package's screens (no Hilt processor runs). */
abstract class Hilt_ArticleBottomSheetFragment(@LayoutRes contentLayoutId: Int = 0) : AppBottomSheetFragment(contentLayoutId)

/** The article pages have their layouts here, as their screens name none. */
abstract class Hilt_FeaturedArticleFragment(@LayoutRes contentLayoutId: Int = R.layout.article_featured) : AppFragment(contentLayoutId)

abstract class Hilt_GeneralArticleFragment(@LayoutRes contentLayoutId: Int = R.layout.article_general) : AppFragment(contentLayoutId)
