package articles

import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import app.util.applyDirections
import com.mylaps.eventapp.euroeyescyclassics2021.R
import destinations.ArticleDestination
import navigation.actions.ActionArticle

/** Opens an article from any screen of the main activity, through the activity's navigation host. */
object ArticleNavigation {
    @JvmStatic
    fun openArticle(activity: FragmentActivity, destination: ArticleDestination) {
        val navController = (activity.supportFragmentManager.findFragmentById(R.id.event_nav_host) as NavHostFragment).navController
        when (destination) {
            is ArticleDestination.Detail -> navController.applyDirections(ActionArticle(destination.articleId))
        }
    }
}
