/*
 * Reacts to article updates for a bottom sheet. It places a child fragment chosen by the article's
 * type into the sheet's content container, using navigation animations, and then hides the sheet's
 * loader.
 */
package app.article

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.lifecycle.Observer
import com.mylaps.eventapp.euroeyescyclassics2021.R
import nu.veldezo.event_core.data.model.Article
import nu.veldezo.event_core.data.model.ArticleType
import nu.veldezo.event_core.feature.article.ArticleBottomSheetFragment
import nu.veldezo.event_core.feature.article.FeaturedArticleFragment
import nu.veldezo.event_core.feature.article.GeneralArticleFragment

class ArticleSheetObserver(private val fragment: ArticleBottomSheetFragment) : Observer<Any?> {
    override fun onChanged(it: Any?) {
        it?.let {
            // Null values are skipped; any non-null value that is not an Article throws a
            // ClassCastException here.
            val article = it as Article
            // This when has no else branch, so it must cover every ArticleType, and a new type
            // needs a case here.
            val content: Fragment = when (article.type) {
                ArticleType.GENERAL -> GeneralArticleFragment()
                ArticleType.FEATURED -> FeaturedArticleFragment()
            }

            fragment.childFragmentManager.commit {
                setCustomAnimations(
                        R.animator.nav_default_enter_anim, R.animator.nav_default_exit_anim,
                        R.animator.nav_default_pop_enter_anim, R.animator.nav_default_pop_exit_anim
                )
                replace(R.id.content, content)
            }
            fragment.binding.loader.visibility = View.GONE
        }
    }
}
