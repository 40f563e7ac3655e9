package repository

import app.extensions.apiCall
import app.network.api.ContactApi
import mh.Resource
import nu.veldezo.event_core.data.model.ContactInfo
import theme.ThemeColors

class ContactRepository(private val api: ContactApi) {

    suspend fun getContactInfo(eventId: Long = ThemeColors.currentEventId()): Resource<ContactInfo> =
        apiCall { api.getContactInfo(eventId) }
}
