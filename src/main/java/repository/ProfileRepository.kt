package repository

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.extensions.apiCall
import app.network.api.ProfileApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import mh.Resource
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.EventSettings
import nu.veldezo.event_core.data.model.ListUpdate
import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.shared.data.network.Status
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import profile.ProfileResult
import theme.ThemeColors

/**
 * The user's profile as the current event sees it. [profile] and [profileFlow] hold the last one
 * the server answered with, and are cleared when there is no profile.
 */
class ProfileRepository(private val api: ProfileApi) {

    private val eventId: Long get() = ThemeColors.currentEventId()
    private val state = MutableStateFlow<ProfileResult?>(null)
    private val mutableProfile = MutableLiveData<Profile?>()
    private var keptFor: Long? = null

    fun profile(): LiveData<Profile?> = mutableProfile

    fun profileLive(): LiveData<Profile?> = mutableProfile

    fun profileFlow(): StateFlow<ProfileResult?> = state

    /** The profile kept for the current event, else the fetched one; null without a profile. */
    suspend fun getProfile(): Profile? = state.value?.takeIf { keptFor == eventId }?.data ?: fetchProfile().data?.data

    /**
     * Fetches the current event's profile or, where the profile has not joined the event (404),
     * the global one. A 404 there too means there is no profile.
     */
    suspend fun fetchProfile(): Resource<ProfileResult> {
        val event = apiCall { api.getEventProfile(eventId) }
        val result: Resource<ProfileResult> =
            if (event.error?.code == 404) apiCall { ProfileResult.Unlinked(api.getProfile()) }
            else Resource(event.status, event.data?.let { ProfileResult.Loaded(it) }, event.error)
        if (result.data != null || result.error?.code == 404) keep(result.data)
        return result
    }

    /** The events the profile has joined. */
    suspend fun getAllEvents(): List<Event> = api.getProfileEvents()

    suspend fun createProfile(values: Map<String, Any>): Resource<Profile> =
        apiCall { api.createProfile(values) }.also { resource -> resource.data?.let { keep(ProfileResult.Unlinked(it)) } }

    /**
     * Sends only the given fields to the current event's profile, which joins the event where it has not yet (404).
     * A save of the event settings' switches alone joins no event: its 404 is answered as it is.
     */
    suspend fun updateProfile(values: Map<String, Any>): Resource<Profile> {
        val updated = apiCall { api.updateEventProfile(values, eventId) }
        val join = values.keys != setOf("event_settings") || (values["event_settings"] as? Map<*, *>)?.values?.all { it is Boolean } != true
        return (if (join && updated.error?.code == 404) apiCall { api.createEventProfile(values, eventId) } else updated)
            .also { resource -> resource.data?.let { keep(ProfileResult.Loaded(it)) } }
    }

    /** Keeps [profile] as the current one; with [send], its event settings also go to the server. */
    suspend fun updateProfile(profile: Profile, send: Boolean): Resource<Profile> {
        if (send) return updateNotificationSettings(profile.eventSettings ?: EventSettings())
        keep(if (state.value is ProfileResult.Unlinked) ProfileResult.Unlinked(profile) else ProfileResult.Loaded(profile))
        return Resource(Status.SUCCESS, profile, null)
    }

    suspend fun updateNotificationSettings(settings: EventSettings): Resource<Profile> = updateEventSettings(
        "newsletter" to settings.newsletter, "general" to settings.general, "live_tracking" to settings.liveTracking,
        "live_tracking_all_settings" to settings.liveTrackingAllSettings,
        "live_tracking_favourites_settings" to settings.liveTrackingFavouritesSettings,
        "live_tracking_following_settings" to settings.liveTrackingFollowingSettings,
    )

    suspend fun updateNewsletter(newsletter: Boolean): Resource<Profile> = updateEventSettings("newsletter" to newsletter)

    /** The account's newsletter consent, asked when it is set up; each event's newsletter is apart. */
    suspend fun newsletterConsent(consent: Boolean): Resource<Profile> = update(mapOf("newsletter" to consent), null)

    /** Whether GPS tracking is used, kept in the current event's settings where the profile reads it (Profile.gpsTracking). */
    suspend fun updateUseGps(use: Boolean): Resource<Profile> = updateEventSettings("use_gps" to use)

    /** Hides the profile from other users: everywhere, or with an [eventId] in that event only. */
    suspend fun updatePrivate(isPrivate: Boolean, eventId: Long?): Resource<Profile> =
        update(mapOf("private" to isPrivate), eventId)

    suspend fun uploadAvatar(jpeg: ByteArray): Resource<Profile> =
        apiCall { api.uploadAvatar(jpeg.toRequestBody("image/jpeg".toMediaType())) }.also { if (it.data != null) fetchProfile() }

    /** Ends the link between the profile and its participant in the current event. */
    suspend fun unlinkEventProfile(): Resource<Profile> =
        apiCall { api.unlinkEventProfile(eventId) }.also { resource -> resource.data?.let { keep(ProfileResult.Loaded(it)) } }

    suspend fun getEventProfileActivity(): Resource<List<ListUpdate>> = apiCall { api.getEventProfileActivity(eventId) }

    suspend fun deleteProfile(): Resource<Unit> = apiCall { api.deleteProfile() }.also { if (it.error == null) keep(null) }

    private suspend fun updateEventSettings(vararg settings: Pair<String, Boolean>): Resource<Profile> =
        updateProfile(mapOf("event_settings" to mapOf(*settings)))

    /** Sends [values] to the global profile, or to one event's, and then reloads the current one. */
    private suspend fun update(values: Map<String, Any>, eventId: Long?): Resource<Profile> =
        apiCall { if (eventId == null) api.updateProfile(values) else api.updateEventProfile(values, eventId) }
            .also { if (it.data != null) fetchProfile() }

    private fun keep(result: ProfileResult?) {
        keptFor = eventId
        state.value = result
        // On the main thread at once, so that what a screen does after the fetch sees the new profile.
        if (Looper.myLooper() == Looper.getMainLooper()) mutableProfile.value = result?.data else mutableProfile.postValue(result?.data)
    }
}
