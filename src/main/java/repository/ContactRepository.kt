package repository

import androidx.lifecycle.LiveData
import app.extensions.apiCall
import app.network.api.ContactApi
import com.squareup.moshi.Moshi
import mh.Resource
import nu.veldezo.event_core.data.model.ContactInfo
import okio.buffer
import okio.source
import theme.ThemeColors
import java.io.FileNotFoundException

/**
 * The organiser's contact details per event: those bundled with the app (the class-path resource
 * contact_info.json) until the server's are saved.
 */
class ContactRepository(private val api: ContactApi, private val moshi: Moshi) {

    val contactInfoSource = ContactInfoSource()

    /** Throws where the app bundles none. */
    fun getBundledContactInfo(): ContactInfo {
        val stream = javaClass.getResourceAsStream("/contact_info.json") ?: throw FileNotFoundException("contact_info.json")
        return stream.source().buffer().use { moshi.adapter(ContactInfo::class.java).fromJson(it) }!!
    }

    /** The server's contact details of the current event; throws where the call fails. */
    suspend fun getLatestContactInfo(): ContactInfo = api.getContactInfo(ThemeColors.currentEventId())

    /** Loads and saves the current event's contact details; throws where the call fails. */
    suspend fun getContactInfo(): ContactInfo =
        getLatestContactInfo().also { saveContactInfo(ThemeColors.currentEventId(), it) }

    fun saveContactInfo(eventId: Long, info: ContactInfo) = contactInfoSource.put(eventId, info)
}

class ContactInfoSource : LiveStore<Long, ContactInfo>() {
    fun forEvent(eventId: Long): LiveData<ContactInfo> = live(eventId)
}
