package main

import android.location.Location
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.util.applyDirections
import com.mylaps.eventapp.euroeyescyclassics2021.R
import kotlinx.coroutines.launch
import navigation.actions.ActionArticle
import navigation.actions.ActionParticipantDetailSheet
import nu.veldezo.event_core.EventApplication
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.GpsPassing
import nu.veldezo.event_core.data.model.NotificationAction
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.feature.circuit_breaker.CircuitBreakerDialogFragment
import nu.veldezo.event_core.feature.main.MainActivity
import nu.veldezo.event_core.feature.main.MainMenuScreen
import nu.veldezo.event_core.feature.main.MainViewModel
import nu.veldezo.event_core.feature.profile.BottomNav
import nu.veldezo.event_core.feature.tracking.TrackingMapFragment
import nu.veldezo.shared.data.model.NetworkError
import rj.Logger
import tracking.TrackingState

/** The main screen's view model (the one its screens share). */
private val MainActivity.mainViewModel: MainViewModel
    get() = ViewModelProvider(this)[MainViewModel::class.java]

/** Selects the bottom navigation item [menuId] where the menu has it, else opens that destination (unless it shows). */
internal fun MainActivity.selectTab(menuId: Int) {
    if (binding.bottomNav.menu.findItem(menuId) != null && binding.bottomNav.selectedItemId != menuId) {
        binding.bottomNav.selectedItemId = menuId
    } else if (navController.currentDestination?.id != menuId) {
        // Also an item already shown as selected (the first one of a menu just built) while another screen shows.
        navController.navigate(menuId)
    }
}

/** [type] 0: the selected event rebuilds the bottom navigation; 1: a screen asks for a tab (menu id). */
class MainEventObserver(private val activity: MainActivity, private val type: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (type) {
            0 -> activity.updateBottomNav(value as Event?)
            else -> if (value is Int) activity.selectTab(value)
        }
    }
}

/**
 * [type] 0: the profile's participant is handed on to the race-finish check (participantEvent);
 * 1: a deep link's participant opens its detail.
 */
class MainParticipantObserver(private val activity: MainActivity, private val type: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val participant = value as? Participant ?: return
        when (type) {
            0 -> activity.mainViewModel.onParticipantUpdated(participant)
            else -> activity.navController.applyDirections(participant.toDirections())
        }
    }
}

/** [type] 0: an error of a call shows in the error bar; 1: an opened push opens what it is about. */
class MainErrorObserver(private val activity: MainActivity, private val type: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (type) {
            0 -> (value as? NetworkError)?.let {
                // The server's 503 (apiCall's mapping of a timeout too) opens the circuit breaker with its message.
                if (it.code == 503) {
                    activity.mainViewModel.circuitBreakerMessage.value = it.toMessage(activity)
                    if (activity.supportFragmentManager.findFragmentByTag(CIRCUIT_BREAKER) == null) {
                        CircuitBreakerDialogFragment().show(activity.supportFragmentManager, CIRCUIT_BREAKER)
                    }
                    return
                }
                activity.snackbar.show(it.toMessage(activity) ?: activity.getString(R.string.general_oops))
            }
            else -> when (val action = value as? NotificationAction ?: return) {
                is NotificationAction.Article -> activity.navController.applyDirections(ActionArticle(action.articleId))
                is NotificationAction.ParticipantFinished -> activity.navController.applyDirections(ActionParticipantDetailSheet(action.id))
                is NotificationAction.ParticipantProgress -> activity.navController.applyDirections(ActionParticipantDetailSheet(action.id))
                NotificationAction.OfficialResults -> activity.selectTab(R.id.ranking_list)
            }
        }
    }
}

private const val CIRCUIT_BREAKER = "circuit_breaker"

/**
 * [type] 0: a screen asks for a main menu screen (HOME: the events); 1: live tracking started or stopped
 * (liveTrackingState): while the GPS session runs, the device's positions are sent whichever screen shows.
 */
class MainStatusObserver(private val activity: MainActivity, private val type: Int) : Observer<Any?> {
    private var sender: GpsPassingSender? = null

    override fun onChanged(value: Any?) {
        when (type) {
            0 -> if (value == MainMenuScreen.HOME) activity.selectTab(BottomNav.MENU_EVENTS)
            else -> {
                CenterButtonVisibilityAction(activity).invoke()
                if (value == true && sender == null) {
                    sender = GpsPassingSender(activity).also { TrackingState.updates.observe(activity, it) }
                    TrackingState.requestFastUpdates(activity, TrackingMapFragment.LOCATION_INTERVAL_MS, TrackingState.SESSION)
                } else if (value != true && sender != null) {
                    TrackingState.updates.removeObserver(sender!!)
                    sender = null
                    TrackingState.stopUpdates(activity, TrackingState.SESSION)
                }
            }
        }
    }
}

/** Sends each device position as the profile participant's GpsPassing; the position known before it began is not one of the session's. */
class GpsPassingSender(private val activity: MainActivity) : Observer<Location> {
    private val before = TrackingState.updates.value

    override fun onChanged(value: Location) {
        if (value === before) return
        activity.lifecycleScope.launch {
            val participant = EventApplication.component.profileRepositoryProvider.get().getProfile()?.participant ?: return@launch
            EventApplication.component.trackingRepositoryProvider.get()
                .sendPassing(GpsPassing(participant.id, value.latitude, value.longitude, value.time, value.accuracy))
        }
    }
}

/** The main view model's loading state, written to the log. */
object MainLoadObserver : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        Logger.log("Main loading: %s", value)
    }
}
