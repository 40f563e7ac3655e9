/*
 * Decides where the app starts. It takes an event id from a deep link, a string extra or stored
 * preferences, then loads that event from the local store first and the network second. If no id
 * is stored but the event list holds exactly one event, that one is used; otherwise the session
 * store is reset and NoEvent returned.
 */
package nu.veldezo.event_core.feature.splash

import android.content.Intent
import preferences.UnitPreferences
import app.participants.AnalyticsClickTracker
import config.SessionStore
import theme.ThemeColors
import base.BaseViewModel
import repository.EventRepository as EventRepository2
import app.extensions.dataOrNull
import app.extensions.putPreference

class SplashViewModel(
    val eventRepository: EventRepository2,
    val eventConfigBridge: SessionStore,
    val analytics: AnalyticsClickTracker
) : BaseViewModel() {

    suspend fun startupStateFrom(intent: Intent): StartupState {
        // A value of -1 isn't stored but still counts as present, so the extra below is skipped; a
        // non-numeric value gives null and the extra is tried.
        val deepLinkEventId = intent.data
            ?.getQueryParameter("event_id")
            ?.toLongOrNull()
            ?.also { eventId ->
                if (eventId != -1L) {
                    val editor = UnitPreferences.defaultPreferences.edit()
                    editor.putPreference("selected_event_id" to eventId)
                    editor.apply()
                }
            }

        // Fall back to the event id passed along as an extra
        if (deepLinkEventId == null) {
            // Only a String extra is read and parsed, and -1 is ignored.
            intent.extras
                ?.getString("event_id")
                ?.toLongOrNull()
                ?.takeIf { it != -1L }
                ?.let { eventId ->
                    val editor = UnitPreferences.defaultPreferences.edit()
                    editor.putPreference("selected_event_id" to eventId)
                    editor.apply()
                }
        }

        // -1 is the sentinel for no stored selection.
        val selectedEventId = UnitPreferences.defaultPreferences
            .getLong("selected_event_id", -1L)
            .takeIf { it != -1L }

        if (selectedEventId != null) {
            return retrieveEvent(selectedEventId)
        }

        eventConfigBridge.reset()

        val response = eventRepository.getEvents(1)
            .dataOrNull()

        // Auto-selects only when the response reports exactly one result in total; zero, several,
        // no page info or a failed request all lead to NoEvent. The chosen id isn't written to
        // preferences.
        return if (response != null && response.pageInfo?.totalResults == 1) {
            retrieveEvent(response.items[0].id)
        } else {
            fallbackStartupState()
        }
    }

    suspend fun retrieveEvent(eventId: Long): StartupState {
        // A failed fetch yields null through dataOrNull and falls back to NoEvent.
        val event = eventRepository.findEvent(eventId) ?: eventRepository.fetchEvent(eventId).dataOrNull()
        return if (event != null) {
            // Theme colors are applied from the event before startup continues.
            ThemeColors.update(event)
            StartupState.EventApp(event.id)
        } else {
            fallbackStartupState()
        }
    }

    fun fallbackStartupState(): StartupState {
        eventConfigBridge.reset()
        return StartupState.NoEvent
    }


}
