package nu.veldezo.event_core.feature.main

import analytics.Analytics
import android.content.Context
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import backup.shouldBackupPreferences
import base.BaseViewModel
import cleanup.DataCleaner
import com.google.firebase.messaging.FirebaseMessaging
import com.mylaps.eventapp.euroeyescyclassics2021.R
import config.EventConfig
import theme.ThemeColors
import app.ui.listeners.EventAlertDialogBuilder
import app.entities.ThemedSettings
import app.extensions.dataOrNull
import app.extensions.debounce
import app.extensions.putPreference
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import ph.LiveEvent as SingleLiveEvent
import rj.Logger
import notifications.isEnabled
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.EventSettings
import nu.veldezo.event_core.data.model.NotificationAction
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.Profile
import preferences.defaultPreferences
import repository.ParticipantsRepository as EventRepository
import repository.EventRepository as EventRepository2
import repository.MainRepository
import repository.ProfileRepository
import repository.SettingsRepository
import repository.TrackingRepository
import repository.UserRepository
import settings.SettingsManager
import main.MainDependencies
import java.util.UUID

/**
 * Global data from [Profile],
 * [Participant] and notification action handling
 */
class MainViewModel(
    private val pushTokenRepository: MainRepository,
    private val profileRepository: ProfileRepository,
    private val participantsRepository: EventRepository,
    val eventRepository: EventRepository2,
    private val notificationsRepository: UserRepository,
    private val settingsRepository: SettingsRepository,
    gpsLiveTrackingRepository: TrackingRepository,
    val syncManager: MainDependencies,
    private val authManager: Analytics
) : BaseViewModel() {

    private val participantSkipEvent = SingleLiveEvent<Participant>()
    @JvmField
    val participantEvent = participantSkipEvent

    private val eventSkipEvent = SingleLiveEvent<Event>()
    val eventEvent = eventSkipEvent

    private val refreshSkipEvent = SingleLiveEvent<Boolean>()
    val refreshEvent = refreshSkipEvent

    val sportSkipEvent = SingleLiveEvent<Profile>()

    /**
     * Action of the push notification that was opened.
     */
    private val notificationActionSkipEvent = SingleLiveEvent<NotificationAction>(true)
    val notificationActionLive = notificationActionSkipEvent

    /**
     * [Profile] for the logged in user
     */
    val profileLive = profileRepository.profileLive().distinctUntilChanged()

    private val followedParticipantSkipEvent = SingleLiveEvent<Participant>(true)
    val followedParticipantLive = followedParticipantSkipEvent

    /**
     * [Participant] for the logged in [Profile]
     */
    val participantLive = profileLive.switchMap { profile ->
        participantsRepository.participantLive(profile?.participant?.id ?: -1L)
    }.distinctUntilChanged()

    /**
     * True while a running tracking entry exists, debounced by 500 ms so quick start and stop
     * changes don't reach observers.
     */
    val liveTrackingState =
        gpsLiveTrackingRepository.liveTrackingDao.runningLive().map { it != null }.debounce(
            viewModelScope, 500L
        )

    /**
     * Sends the push token of this device to the server and stores it locally
     */
    fun updatePushToken() {
        viewModelScope.launch {

            // This suspends until the Firebase token task completes; if the task fails, the
            // exception is thrown here and nothing is sent.
            // runCatching keeps that exception in this coroutine, where uncaught it would end the app.
            val pushToken = runCatching { FirebaseMessaging.getInstance().token.await() }.getOrNull() ?: return@launch

            // The token is stored and logged only when the server call returned data.
            pushTokenRepository.updatePushToken(pushToken).dataOrNull()?.run {
                val editor = defaultPreferences.edit()
                editor.putPreference("push_token" to pushToken)
                editor.apply()
                Logger.log("PUSH_TOKEN: %s", pushToken)
            }
        }
    }

    /**
     * Initialize a push notification flow.
     */
    fun setPushEvent(sportUniqueId: Long, action: NotificationAction) {
        // The action is posted even when the id is -1; -1 only skips marking the notification as
        // opened on the server.
        notificationActionSkipEvent.post(action)
        if (sportUniqueId != -1L) {
            viewModelScope.launch {
                notificationsRepository.openNotification(sportUniqueId).dataOrNull()
            }
        }
    }

    fun onFavouriteClicked(context: Context, sport: Event) {
        // Only removal asks for confirmation; adding a favourite happens right away.
        if (sport.isFavourite) {
            EventAlertDialogBuilder(context, 0).apply {
                setTitle(R.string.event_remove_from_favourites_dialog_title)
                setMessage(R.string.event_remove_from_favourites_dialog_message)
                setPositiveButton(R.string.general_ok) { _, _ ->
                    viewModelScope.launch { toggleFavouriteSport(sport) }
                }
                setNegativeButton(this.context.getString(R.string.cancel)) { dialog, _ -> dialog.dismiss() }
                show()
            }
        } else {
            viewModelScope.launch { toggleFavouriteSport(sport) }
        }
    }

    /** The event lists' view of [eventEvent]: an event whose favourite state changed. */
    val eventEventLive: LiveData<Event> get() = eventEvent

    /** Cards that show events bind them again when one changes. */
    val eventsChanges: LiveData<Event> get() = eventEvent

    fun toggleFavoriteEvent(context: Context, event: Event) = onFavouriteClicked(context, event)

    /** A card's favourite mark: [favourite] is the state asked for. */
    fun onEventActionClicked(event: Event, actionItem: View, favourite: Boolean) {
        if (favourite != event.isFavourite) onFavouriteClicked(actionItem.context, event)
    }

    /** Opens [event] as the app's event, the one the next start opens too. */
    fun onEventClicked(event: Event) {
        val editor = defaultPreferences.edit()
        editor.putPreference("selected_event_id" to event.id)
        editor.apply()
        ThemeColors.update(event)
        // The selection ends on the event's timeline (MainEventObserver 1 selects the tab).
        requestTabSelection(R.id.timeline)
    }

    /** A long press saves or removes the event at once. */
    fun onEventLongClicked(event: Event) {
        viewModelScope.launch { toggleFavouriteSport(event) }
    }

    /** The main menu screen that a screen asked the main shell to show. */
    val currentMenuScreen = MutableLiveData<MainMenuScreen>()

    fun updateCurrentMenuScreen(screen: MainMenuScreen) {
        currentMenuScreen.value = screen
    }

    /** Syncs the event's content again; [refreshEvent] tells the screens to reload theirs. */
    fun refreshContent() {
        viewModelScope.launch {
            syncManager.sync(true)
            refreshSkipEvent.setValue(true)
        }
    }

    /** A screen started loading: the main shell shows its progress. */
    val progressEvent = SingleLiveEvent<Boolean>()

    fun emitProgress() {
        progressEvent.setValue(true)
    }

    /**
     * Favourite a [Event] as the logged in [Profile]
     */
    private suspend fun toggleFavouriteSport(event: Event) {
        val isFavourited = eventRepository.changeFavourites(
            favourite = !event.isFavourite, eventId = event.id
        )
        // The flipped event is posted only when the server call returned data, so observers never
        // see a change that failed.
        if (isFavourited.dataOrNull() != null) {
            eventSkipEvent.post(event.copy(isFavourite = !event.isFavourite))
        }
    }

    fun unfollowParticipant(
        context: Context, participant: Participant, onDismiss: () -> Unit
    ) {
        // Only unfollowing asks for confirmation. Cancel calls onDismiss and does not dismiss the
        // dialog itself.
        if (participant.isFollowed) {
            EventAlertDialogBuilder(context, 0).apply {
                setTitle(R.string.general_unfollow)
                setMessage(R.string.participant_unfollow_dialog_message)
                setPositiveButton(R.string.general_ok) { _, _ ->
                    viewModelScope.launch { followParticipant(participant) }
                }
                setNegativeButton(this.context.getString(R.string.cancel)) { _, _ -> onDismiss() }
                show()
            }
        } else {
            viewModelScope.launch { followParticipant(participant) }
        }
    }

    /**
     * Follow a [Participant] as the logged in [Profile]
     */
    private suspend fun followParticipant(participant: Participant) {
        participantsRepository.followParticipant(
            participant.id, !participant.isFollowed
        ).dataOrNull() ?: return
        // The flipped participant is posted only when the server call returned data.
        followedParticipantSkipEvent.post(participant.copy(isFollowed = !participant.isFollowed))
    }

    /**
     * Aligns the stored notification settings with the given [SettingsManager].
     */
    fun setNotificationSettings(settings: SettingsManager) {
        viewModelScope.launch {
            val currentProfile = profileRepository.getProfile()
            // Settings on the profile take precedence over the ones stored locally for this event.
            val currentSettings: EventSettings? = currentProfile?.settings
                ?: settingsRepository.themedSettingsDao.getThemedSettings(EventConfig.eventId)?.settings

            val newSettings = when {
                // With nothing stored on the profile or locally, the settings are built from
                // whether each channel is enabled, with the third value false.
                currentSettings == null -> EventSettings(
                    null,
                    null,
                    false,
                    settings.isEnabled("general"),
                    settings.isEnabled("live_tracking")
                )
                // Notification settings can only be switched off here, never on: a stored flag
                // stays true only while its channel is enabled in the SettingsManager.
                !currentSettings.generalEnabled(settings) || !currentSettings.liveTrackingEnabled(settings) ->
                    currentSettings.copy(
                        general = currentSettings.generalEnabled(settings) && currentSettings.general,
                        liveTracking = currentSettings.liveTrackingEnabled(settings) && currentSettings.liveTracking
                    )
                else -> currentSettings
            }

            // The settings are saved even when nothing changed. Without a profile they are saved
            // locally under the event id; otherwise the profile is updated with false as the
            // second argument.
            if (currentSettings != newSettings) {
                updateNotificationSettings(currentProfile, newSettings)
            } else if (currentProfile == null) {
                settingsRepository.themedSettingsDao.insertThemedSettings(
                    ThemedSettings(EventConfig.eventId, currentSettings)
                )
            } else {
                profileRepository.updateProfile(currentProfile, false)
            }
        }
    }


    suspend fun logout(loginNecessary: Boolean) {
        // Analytics is turned off first, so nothing is reported during the logout steps.
        authManager.enabled = false

        // The stored token is sent for deletion before the data cleanup; updatePushToken at the
        // end fetches a token again and stores it.
        deletePushToken()
        if (loginNecessary) {
            // The profile is deleted on the server only when a new login is required.
            deleteProfile()
        }
        DataCleaner.clear(true)
        // Create the unique identifier once when none is stored yet
        if (shouldBackupPreferences.getString("unique_identifier", null) == null) {
            val editor = shouldBackupPreferences.edit()
            editor.putPreference("unique_identifier" to UUID.randomUUID().toString())
            editor.apply()
        }
        Logger.log("UUID: %s", shouldBackupPreferences.getString("unique_identifier", null))
        syncManager.sync(true)
        updatePushToken()
    }


    suspend fun deleteProfile() {
        profileRepository.deleteProfile().dataOrNull()
    }

    suspend fun deletePushToken() {

        val pushToken = defaultPreferences.getString("push_token", null) ?: ""
        pushTokenRepository.deletePushToken(
            pushToken
        ).dataOrNull()
    }

    /**
     * Stores the notification settings on the given [Profile], or locally when there is none
     */
    private suspend fun updateNotificationSettings(
        profile: Profile?, settings: EventSettings
    ) {
        // Without a profile, the settings go through the settings repository instead of the
        // profile.
        if (profile != null) {
            profileRepository.updateNotificationSettings(settings).dataOrNull()
        } else {
            settingsRepository.setEventSettings(settings).dataOrNull()
        }
    }


    /** The bottom navigation item that a screen asked the main shell to select. */
    val tabSelection = SingleLiveEvent<Int>()

    fun requestTabSelection(menuId: Int) {
        tabSelection.setValue(menuId)
    }

    /** Fetches the profile again, for the screens that show [profileLive] (after an edit-profile save, say), then runs [then]. */
    @JvmOverloads
    fun refreshProfile(then: () -> Unit = {}) {
        viewModelScope.launch { profileRepository.fetchProfile(); then() }
    }

    /** A participant whose follow state changed, as the timeline reloads on it. */
    val participantEventLive: LiveData<Participant> get() = participantEvent

    // settings
    /**
     * Re-reads which notification channels this device allows the app ([manager]'s state, as
     * NotificationSettings reads it) and aligns the stored notification settings with them.
     */
    fun updateNotificationSettings(@Suppress("UNUSED_PARAMETER") manager: androidx.core.app.NotificationManagerCompat) =
        setNotificationSettings(notifications.NotificationSettings(theme.ThemeColors.context))

    /** Uploads the picture at [uri] (a cropped JPEG) as the profile's avatar. */
    fun uploadAvatar(uri: android.net.Uri) {
        viewModelScope.launch {
            val jpeg = kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) {
                theme.ThemeColors.context.contentResolver.openInputStream(uri)?.use { it.readBytes() }
            }
            if (jpeg != null) profileRepository.uploadAvatar(jpeg)
        }
    }

    /** The role of the profile in the current event. */
    val selectedRole: LiveData<nu.veldezo.event_core.data.model.ProfileRole?> get() = profileLive.map { it?.role }

    // region Main shell: what MainActivity, its observers and main/* read

    /** The participants of the event, for the main shell's coroutines. */
    val participantRepository: EventRepository get() = participantsRepository

    /** The logged-in profile's participant, as it changes: one that finished gets the race-finish dialog. */
    val finishedParticipant: LiveData<Participant?> get() = participantLive

    /** Hands [participant] on to [participantEvent], where the race-finish dialog's check reads it. */
    fun onParticipantUpdated(participant: Participant) = participantSkipEvent.post(participant)

    /** The participant that an opened deep link names, once found. */
    val deepLinkParticipant = SingleLiveEvent<Participant>()
    val liveDataLoadStatus: LiveData<Participant> get() = deepLinkParticipant

    /** The action of the push notification that was opened. */
    val article: LiveData<NotificationAction> get() = notificationActionLive

    /** The main menu screen that a screen asked for. */
    val subscribeStatus: LiveData<MainMenuScreen> get() = currentMenuScreen

    /** The bottom navigation item that a screen asked for. */
    val unsubscribeStatus: LiveData<Int> get() = tabSelection

    val articleLoadStatus: LiveData<Boolean> get() = loadingState

    /** Whether live tracking runs. */
    val liveData: LiveData<Boolean> get() = liveTrackingState

    /** Where the follow and favourite coroutines post their results. */
    val followedParticipant get() = followedParticipantSkipEvent
    val toggledFavoriteEvent get() = eventSkipEvent

    /** The logged-in profile, for the screens that reload on it. */
    val state: LiveData<Profile?> get() = profileLive

    /** A participant whose follow state changed. */
    val event: LiveData<Participant> get() = followedParticipantLive

    /** The profile, as the Java observers read it. */
    @JvmField
    val profile: LiveData<Profile?> = profileLive

    /** The circuit-breaker dialog's message (ObserverDispatcher 0). */
    val circuitBreakerMessage = MutableLiveData<String>()

    /**
     * Fired by the circuit-breaker dialog's retry button (FragmentClickListener 0); a one-shot event for the
     * dialogs open when it fires, so a dialog opened later is not closed by an earlier retry.
     */
    @JvmField val circuitBreakerTrigger = SingleLiveEvent<Unit>(true)

    /** The event detail sheet's open button (FragmentClickListener 2): [event] becomes the app's event. */
    fun openEvent(@Suppress("UNUSED_PARAMETER") context: Context, event: Event) = onEventClicked(event)
}
