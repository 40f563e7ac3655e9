package navigation

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import app.util.UiUtils
import navigation.actions.ActionEventDetailSheet
import navigation.actions.ActionParticipantDetailSheet
import nu.veldezo.event_core.data.model.Event

/**
 * The fragment's [NavController], looked up on first use.
 */
fun Fragment.lazyNavController(): Lazy<NavController> = lazy { findNavController() }

/**
 * @see lazyNavController
 */
fun lazyPreferences(fragment: Fragment): Lazy<NavController> = fragment.lazyNavController()

/** Opens the screens of a fragment's lists: an event opens in its detail sheet. */
class EventNavigator(private val fragment: Fragment) {
    fun openEvent(event: Event) = UiUtils.navigateSafe(fragment.findNavController(), ActionEventDetailSheet(event.id))
}

fun Fragment.lazyNavigator(): Lazy<EventNavigator> = lazy { EventNavigator(this) }

/** Opens the participant's detail sheet. */
fun openParticipant(navController: NavController, participantId: Long) =
    UiUtils.navigateSafe(navController, ActionParticipantDetailSheet(participantId))
