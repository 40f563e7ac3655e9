package repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.extensions.apiCall
import app.network.api.ProfileApi
import mh.Resource
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.ListUpdate
import nu.veldezo.event_core.data.model.Profile
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import theme.ThemeColors

/**
 * The user's profile, global and per event. [profile] holds the last profile the server answered
 * with, and is cleared when the profile is deleted.
 */
class ProfileRepository(private val api: ProfileApi) {

    private val mutableProfile = MutableLiveData<Profile?>()

    fun profile(): LiveData<Profile?> = mutableProfile

    suspend fun fetchProfile(): Resource<Profile> = keep(apiCall { api.getProfile() })

    suspend fun createProfile(values: Map<String, Any>): Resource<Profile> = keep(apiCall { api.createProfile(values) })

    /** Sends only the given fields. */
    suspend fun updateProfile(values: Map<String, Any>): Resource<Profile> = keep(apiCall { api.updateProfile(values) })

    suspend fun uploadAvatar(jpeg: ByteArray): Resource<Profile> = keep(apiCall { api.uploadAvatar(jpegBody(jpeg)) })

    suspend fun deleteProfile(): Resource<Unit> =
        apiCall { api.deleteProfile() }.also { if (it.error == null) mutableProfile.postValue(null) }

    suspend fun getProfileEvents(): Resource<List<Event>> = apiCall { api.getProfileEvents() }

    suspend fun getEventProfile(eventId: Long = ThemeColors.currentEventId()): Resource<Profile> =
        keep(apiCall { api.getEventProfile(eventId) })

    suspend fun createEventProfile(values: Map<String, Any>, eventId: Long = ThemeColors.currentEventId()): Resource<Profile> =
        keep(apiCall { api.createEventProfile(values, eventId) })

    suspend fun updateEventProfile(values: Map<String, Any>, eventId: Long = ThemeColors.currentEventId()): Resource<Profile> =
        keep(apiCall { api.updateEventProfile(values, eventId) })

    suspend fun uploadEventAvatar(jpeg: ByteArray, eventId: Long = ThemeColors.currentEventId()): Resource<Profile> =
        keep(apiCall { api.uploadEventAvatar(jpegBody(jpeg), eventId) })

    /** Ends the link between the profile and its participant in the event. */
    suspend fun unlinkEventProfile(eventId: Long = ThemeColors.currentEventId()): Resource<Profile> =
        keep(apiCall { api.unlinkEventProfile(eventId) })

    suspend fun getEventProfileActivity(eventId: Long = ThemeColors.currentEventId()): Resource<List<ListUpdate>> =
        apiCall { api.getEventProfileActivity(eventId) }

    private fun keep(resource: Resource<Profile>): Resource<Profile> =
        resource.also { it.data?.let(mutableProfile::postValue) }

    private fun jpegBody(jpeg: ByteArray): RequestBody = jpeg.toRequestBody("image/jpeg".toMediaType())
}
