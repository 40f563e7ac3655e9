package nu.veldezo.event_core.feature.profile

import analytics.AnalyticsEvent
import analytics.AnalyticsParams
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import theme.ThemeColors
import dagger.hilt.android.lifecycle.HiltViewModel
import app.extensions.apiCall
import app.extensions.dataOrNull
import app.extensions.mirrorBoolean
import app.extensions.postTrue
import app.extensions.setTrue
import javax.inject.Inject
import kotlinx.coroutines.launch
import ph.LiveEvent as SingleEvent
import network.ConnectivityChecker
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.ListUpdate
import profile.ProfileResult
import repository.ProfileRepository
import app.ui2.CallbackProvider as AnalyticsTracker

@HiltViewModel
class ProfileViewModel @Inject constructor(
    private val profileRepository: ProfileRepository,
    private val analytics: AnalyticsTracker
) : BaseViewModel() {

    /**
     * Each trigger is exposed through its mirrorBoolean counterpart, which is the one the fragment
     * observes.
     */
    val connectStartNumberTrigger = MutableLiveData<Boolean>()
    val connectStartNumberRequest = connectStartNumberTrigger.mirrorBoolean()

    val logoutTrigger = MutableLiveData<Boolean>()
    val logoutRequest = logoutTrigger.mirrorBoolean()

    val profileCompleteTrigger = MutableLiveData<Boolean>()
    val profileComplete = profileCompleteTrigger.mirrorBoolean()

    val photoTrigger = MutableLiveData<Boolean>()
    val photoRequest = photoTrigger.mirrorBoolean()

    val notificationsTrigger = MutableLiveData<Boolean>()
    val notifications = notificationsTrigger.mirrorBoolean()

    val privacyTrigger = MutableLiveData<Boolean>()
    val privacy = privacyTrigger.mirrorBoolean()

    val helpTrigger = MutableLiveData<Boolean>()
    val help = helpTrigger.mirrorBoolean()

    /**
     * Set when the Connect Start Number option is clicked.
     */
    private val connectStartNumberClick = MutableLiveData<Boolean>()
    val connectStartNumberState = connectStartNumberClick.mirrorBoolean()

    /**
     * Set when the Settings option is clicked.
     */
    private val settingsTrigger = MutableLiveData<Boolean>()
    val settingsRequest = settingsTrigger.mirrorBoolean()

    // Data

    private val loading = MutableLiveData(false)
    /**
     * This is the same object as loading, not a read-only copy.
     */
    val isLoading = loading

    val profileState = profileRepository.profileFlow().asLiveData()

    val listUpdatesTrigger = MutableLiveData<List<ListUpdate>>()
    val listUpdates = listUpdatesTrigger

    val eventsTrigger = MutableLiveData<List<Event>>()
    val events = eventsTrigger

    private val settingsMissingEvent = SingleEvent<Boolean>()
    val settingsMissing = settingsMissingEvent

    private val profileLoadedEvent = SingleEvent<Boolean>()
    val profileLoaded = profileLoadedEvent

    /**
     * Handle when the connect start number option is clicked in this module
     */
    fun onConnectStartNumberClick() {
        analytics.logger.track(AnalyticsEvent("profile_click_connect_start_number", AnalyticsParams.Default()))
        // This feeds connectStartNumberState, not connectStartNumberRequest. The fragment opens
        // the connect activity only from the state.
        connectStartNumberClick.setTrue()
    }

    /**
     * Handle when the logout option is clicked
     */
    fun onLogoutClick() {
        analytics.logger.track(AnalyticsEvent("profile_click_logout", AnalyticsParams.Default()))
        logoutTrigger.setTrue()
    }

    /**
     * Handle when the settings option is clicked
     */
    fun onSettingsClick() {
        analytics.logger.track(AnalyticsEvent("profile_click_settings", AnalyticsParams.Default()))
        settingsTrigger.setTrue()
    }

    /**
     * Retrieve the profile and signal whether the event settings are missing or the profile is loaded.
     */
    fun retrieveProfile(force: Boolean = false, onComplete: (() -> Unit)? = null) {

        // Only perform network calls if we have an internet connection
        if (!ConnectivityChecker.isConnected()) return

        // Offline calls return before this point, so loading is left untouched and onComplete
        // never runs.
        viewModelScope.launch {
            // Forced refreshes write the flag behind isLoading directly; other calls go through
            // showLoading, which must be paired with the hideLoading after the fetch.
            if (force) loading.value = true else showLoading()

            // When the fetch yields no data, neither event is posted and onComplete is not called,
            // but loading is still reset after this block.
            profileRepository.fetchProfile().dataOrNull()?.let { result ->

                val isSettingsMissing = if (ThemeColors.isEventSettingsEnabled()) {
                    // A null settings object also counts as missing, because the safe call yields
                    // a null eventId.
                    result.data.settings?.eventId == null
                } else {
                    // Without event settings, only an unlinked profile counts as missing.
                    when (result) {
                        is ProfileResult.Unlinked -> true
                        is ProfileResult.Loaded -> false
                    }
                }

                // Each fetch that yields data posts exactly one of these two events.
                if (isSettingsMissing) {
                    settingsMissingEvent.postTrue()
                } else {
                    profileLoadedEvent.postTrue()
                }

                // Runs only after data arrives, once one of the two events has been posted.
                onComplete?.invoke()
            }

            if (force) loading.value = false else hideLoading()
        }
    }

    /**
     * Tell our analytics that we are viewing the profile and if we are actually logged in.
     */
    fun logProfileView(isLoggedIn: Boolean) {
        analytics.logger.track(AnalyticsEvent("profile_view", AnalyticsParams.LoggedIn(isLoggedIn)))
    }

    /**
     * Retrieve the event list.
     */
    fun retrieveEvents() {
        viewModelScope.launch {
            // A failed or empty call leaves the previous event list in place.
            apiCall { profileRepository.getAllEvents() }.dataOrNull()?.let { events ->
                eventsTrigger.value = events
            }
        }
    }

    /** The profile last fetched, as the newsletter prompt reads it. */
    val profile = profileRepository.profile()

    /** The signed-in page's pull-to-refresh follows the forced fetches. */
    val uiState = loading.map { UiState(isRefreshing = it) }

    /** Each click opens the QR sheet once, and not again when the tab comes back. */
    val qrRequest = SingleEvent<Boolean>()

    fun refreshProfile(force: Boolean) = retrieveProfile(force)

    fun onAvatarClicked() = photoTrigger.setTrue()

    fun onLogoutClicked() = onLogoutClick()

    /** The profile pages' action button opens the profile's QR code. */
    fun onActionClicked() = qrRequest.postTrue()

    /** Retrieve the event profile's activity; a failed call leaves the previous list in place. */
    fun retrieveActivity() {
        viewModelScope.launch {
            profileRepository.getEventProfileActivity().dataOrNull()?.let { listUpdatesTrigger.value = it }
        }
    }

    data class UiState(val isRefreshing: Boolean)

    /** Loads the events list again (ObserverDispatcher 14: an event changed). */
    fun refresh() = retrieveEvents()

    /** Set by the profile page's main button (ClickHandler): the anonymous and global pages' sign-in/profile action. */
    @JvmField
    val buttonClicked = androidx.lifecycle.MutableLiveData<Boolean>()
}
