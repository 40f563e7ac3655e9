/*
 * Builds the settings screen's list of headers, buttons and switches from the signed-in profile
 * and the stored event settings, and handles loading state and account deletion. The init block
 * forwards each repository's emissions into two MediatorLiveData holders, which are combined into
 * pairs, mapped to a list of SettingsItem in uiState and then debounced. refreshData re-posts the
 * current values to make the list rebuild. deleteAccount drives the loading flags around the
 * delete call and logs out only when the delete call returns no error.
 */
package nu.veldezo.event_core.feature.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import events.EventChannel
import app.extensions.dataOrNull
import app.extensions.debounce
import app.entities.ThemedSettings as SettingsData
import nu.veldezo.event_core.data.model.SettingsItem
import nu.veldezo.event_core.data.model.SettingsItem.Button
import nu.veldezo.event_core.data.model.SettingsItem.Header
import nu.veldezo.event_core.data.model.SettingsItem.Switch
import nu.veldezo.event_core.data.model.SettingsItem.SwitchWithKey
import javax.inject.Inject
import kotlin.time.Duration.Companion.milliseconds
import livedata.combine
import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.event_core.data.model.SettingsButtonAction
import nu.veldezo.event_core.data.model.SettingsSwitchAction
import nu.veldezo.event_core.global.Feature
import repository.ProfileRepository
import repository.SettingsRepository
import mh.Resource
import theme.ThemeColors
import time.Clock
import com.mylaps.eventapp.euroeyescyclassics2021.R
import kotlinx.coroutines.launch
import session.SessionHelper
import session.SessionHolder

class SettingsViewModel @Inject constructor(
    val profileRepository: ProfileRepository,
    val settingsRepository: SettingsRepository,
    private val clock: Clock,
) : BaseViewModel() {

    /**
     * Fed only by the profile repository source added in init; a null value means no one is signed
     * in, and the list then shows register and log-in buttons.
     */
    val profileLiveData = MediatorLiveData<Profile?>()
    val settingsLiveData = MediatorLiveData<SettingsData?>()

    /**
     * Both mediators feed this combined source, so a change to either one produces a new pair for
     * uiState to map.
     */
    private val combinedData = combine(profileLiveData, settingsLiveData)

    /**
     * The list keeps a fixed section order: account buttons, Preferences, Notifications (extended
     * settings only), Privacy, About this app. With no profile and extended settings off, it holds
     * eleven items: Register, Log in, Preferences header, Appearance, Units, Privacy header,
     * Privacy policy, About header, Feedback, Terms of use and About. With extended settings off,
     * both values being null still gives these eleven items rather than the empty list.
     */
    val uiState = combinedData
        .map { (profile, eventSettings) ->
            if (profile == null
                && eventSettings == null
                && ThemeColors.isExtendedSettings
            ) {
                // Show empty when this is extended and data isn't fully loaded yet
                return@map listOf<SettingsItem>()
            }
            val settings = buildList<SettingsItem> {
                // The first two items swap with the sign-in state: REGISTER and LOG_IN without a
                // profile, EDIT_PROFILE and LOG_OUT with one.
                addAll(
                    if (profile == null) listOf(
                        Button(
                            iconRes = R.drawable.ic_profile,
                            action = SettingsButtonAction.REGISTER
                        ),
                        Button(
                            iconRes = R.drawable.ic_login,
                            action = SettingsButtonAction.LOG_IN
                        )
                    )
                    else listOf(
                        Button(
                            iconRes = R.drawable.ic_profile,
                            action = SettingsButtonAction.EDIT_PROFILE
                        ),
                        Button(
                            iconRes = R.drawable.ic_logout,
                            action = SettingsButtonAction.LOG_OUT
                        )
                    )
                )

                addAll(

                    // Preferences

                    buildList {
                        add(Header(R.string.settings_preferences))

                        add(
                            Button(
                                action = SettingsButtonAction.APPEARANCE,
                                iconRes = R.drawable.ic_phone,
                            )
                        )
                        add(
                            Button(
                                action = SettingsButtonAction.UNITS,
                                iconRes = R.drawable.ic_units,
                            )
                        )
                        // The newsletter switch needs both a profile and extended settings; a
                        // missing notificationSettings or newsletter value shows it unchecked.
                        if (ThemeColors.isExtendedSettings && profile != null) {
                            add(
                                Switch(
                                    action = SettingsSwitchAction.NEWSLETTER,
                                    checked = profile.notificationSettings?.newsletter
                                        ?: false,
                                    iconRes = R.drawable.ic_newsletter,
                                )
                            )
                        }
                    }

                )


                // Profile notification settings win over the event settings. A signed-in profile
                // whose notificationSettings is null falls back to the event settings, and if both
                // are null every notification switch below shows unchecked.
                val emails = profile?.notificationSettings ?: eventSettings?.settings

                if (ThemeColors.isExtendedSettings) {

                    addAll(
                        buildList {

                            add(Header(R.string.settings_notifications))

                            // Each SwitchWithKey carries a fixed key string next to its action,
                            // and each switch reads its checked state from a different field of
                            // emails.
                            add(
                                SwitchWithKey(
                                    action = SettingsSwitchAction.GENERAL_UPDATES,
                                    iconRes = R.drawable.ic_bell_padded,
                                    key = "general",
                                    checked = emails?.generalSettings ?: false
                                )
                            )

                            // The three live tracking switches are added in one applyIfEnabled
                            // block, so they appear together, after the general updates switch.
                            Feature.LIVE_TRACKING.applyIfEnabled {
                                add(
                                    SwitchWithKey(
                                        action = SettingsSwitchAction.LIVE_TRACKING_ALL,
                                        iconRes = R.drawable.ic_bell_padded,
                                        key = "all",
                                        checked = emails?.liveTrackingAllSettings ?: false,
                                    )
                                )
                                add(
                                    SwitchWithKey(
                                        action = SettingsSwitchAction.LIVE_TRACKING_FAVOURITES,
                                        iconRes = R.drawable.ic_bell_padded,
                                        key = "favourites",
                                        checked = emails?.liveTrackingFavouritesSettings ?: false,
                                    )
                                )
                                add(
                                    SwitchWithKey(
                                        action = SettingsSwitchAction.LIVE_TRACKING_FOLLOWING,
                                        iconRes = R.drawable.ic_bell_padded,
                                        key = "following",
                                        checked = emails?.liveTrackingFollowingSettings ?: false,
                                    )
                                )
                            }

                        }
                    )

                }


                addAll(

                    buildList {
                        add(Header(R.string.settings_privacy))
                        // The private account switch and the GPS tracking button need a profile;
                        // without one, the Privacy section holds only its header and the privacy
                        // policy button.
                        if (profile != null) {
                            add(
                                Switch(
                                    action = SettingsSwitchAction.PRIVATE_ACCOUNT,
                                    checked = profile.privateAccount,
                                    iconRes = R.drawable.ic_private_eye,
                                )
                            )
                            if (ThemeColors.isExtendedSettings) {

                                Feature.GPS_TRACKING.applyIfEnabled {

                                    // Choose the button action based on the profile's gps tracking state
                                    add(
                                        Button(
                                            iconRes = R.drawable.ic_gps_tracking,
                                            action = if (profile.gpsTracking) SettingsButtonAction.GPS_TRACKING_ON
                                            else SettingsButtonAction.GPS_TRACKING_ENABLE
                                        )
                                    )
                                }

                            }
                        }
                        add(
                            Button(
                                iconRes = R.drawable.ic_information,
                                action = SettingsButtonAction.PRIVACY_POLICY
                            )
                        )
                    }

                )


                addAll(emptyList())

                // The About section is added last and always, and its buttons are created with a
                // null icon.
                addAll(
                    listOf(
                        Header(R.string.settings_about_this_app),
                        Button(iconRes = null, action = SettingsButtonAction.FEEDBACK),
                        Button(iconRes = null, action = SettingsButtonAction.TERMS_OF_USE),
                        Button(iconRes = null, action = SettingsButtonAction.ABOUT)
                    )
                )

            }

            settings
        }
        .debounce(this.viewModelScope, 200.milliseconds.inWholeMilliseconds)

    /**
     * Shared with BaseViewModel through the override; loadingLiveData exposes the same object as
     * read-only LiveData.
     */
    override val loadingState = MutableLiveData<Boolean>()
    val loadingLiveData: LiveData<Boolean> = loadingState

    val eventChannel = EventChannel<Any>()
    /**
     * Refers to the same EventChannel instance as eventChannel, not a copy.
     */
    val events = eventChannel

    /**
     * MediatorLiveData listens to its sources only while it has active observers, so these
     * repository sources are followed only while something observes the mediators, such as through
     * uiState.
     */
    init {
        // Profile
        profileLiveData.addSource(profileRepository.profile()) { profileLiveData.value = it }

        // Event settings
        settingsLiveData.addSource(settingsRepository.settingsStore.load(ThemeColors.themeKey)) {
            settingsLiveData.value = it
        }
    }

    override fun showLoading() {
        // postValue can be called from any thread, and the value reaches observers later on the
        // main thread.
        loadingState.postValue(true)
    }

    override fun hideLoading() {
        loadingState.postValue(false)
    }

    /**
     * Only a resource without data triggers the refresh. Posting each holder's current value back
     * emits it again through the combined source, so uiState rebuilds the list with unchanged
     * data.
     */
    fun refreshData(data: Resource<*>) {
        if (data.dataOrNull == null) {
            // Refresh any already loaded data without changing its value
            profileLiveData.postValue(profileLiveData.value)
            settingsLiveData.postValue(settingsLiveData.value)
        }
    }

    /** Counts this screen's views. */
    val sessionHelper = SessionHelper()

    /** Deletes the profile on the server and signs out, with loading shown meanwhile. */
    fun deleteAccount() {
        // Runs in viewModelScope, so the work is cancelled when the view model is cleared.
        // hideLoading runs whether the delete succeeds or not, and logout is skipped when no
        // session is current.
        viewModelScope.launch {
            showLoading()
            if (profileRepository.deleteProfile().error == null) SessionHolder.current?.logout(false)
            hideLoading()
        }
    }
}
