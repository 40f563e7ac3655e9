package navigation.actions

import android.os.Bundle
import androidx.navigation.NavDirections

/**
 * Navigation action to the article sheet, keyed by "articleId" as the article screen reads it.
 */
data class ActionArticle(
    val articleId: Long
) : NavDirections {
    override fun getActionId(): Int =
        com.mylaps.eventapp.euroeyescyclassics2021.R.id.action_global_articleBottomSheetFragment

    override fun getArguments(): Bundle = Bundle().apply {
        putLong("articleId", articleId)
    }

    override fun toString(): String = "ActionGlobalArticleBottomSheetFragment(articleId=$articleId)"
}
