package explore

import android.view.View
import androidx.navigation.fragment.findNavController
import app.ui.listeners.ActionClickListener2
import app.util.applyDirections
import com.google.android.material.button.MaterialButton
import com.mylaps.eventapp.euroeyescyclassics2021.R
import navigation.actions.ActionArticle
import navigation.actions.ActionTracking
import nu.veldezo.event_core.data.model.ListShortcut
import nu.veldezo.event_core.data.model.ListUpdate
import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.data.model.SocialLink
import nu.veldezo.event_core.feature.explore.ExploreFragment

/** A social link of the explore header: logged, then opened (ActionClickListener2 case 5). */
class HeaderClickListener(private val fragment: ExploreFragment) : (SocialLink) -> View.OnClickListener {
    override fun invoke(link: SocialLink): View.OnClickListener = ActionClickListener2(fragment, link, 5)
}

/** A race of the explore screen opens live tracking of that race. */
class RaceClickListener(private val fragment: ExploreFragment) : (Race) -> Unit {
    override fun invoke(race: Race) {
        fragment.findNavController().applyDirections(ActionTracking(raceId = race.id))
    }
}

/** A shortcut of the explore screen opens its detail, where it has one. */
class ShortcutClickListener(private val fragment: ExploreFragment) : (ListShortcut) -> Unit {
    override fun invoke(shortcut: ListShortcut) {
        shortcut.extractDirections()?.let { fragment.findNavController().applyDirections(it) }
    }
}

/** A featured update of the explore screen opens its article. */
class FeaturedClickListener(private val fragment: ExploreFragment) : (ListUpdate.Featured) -> Unit {
    override fun invoke(featured: ListUpdate.Featured) {
        fragment.findNavController().applyDirections(ActionArticle(featured.id))
    }
}

/** The live tracked button (shown with live tracking on) opens the followed participants. */
class LiveTrackingListener(private val fragment: ExploreFragment) : (MaterialButton) -> Unit {
    override fun invoke(button: MaterialButton) {
        button.setOnClickListener {
            fragment.findNavController().navigate(R.id.action_explore_to_favoritesFragment)
        }
    }
}
