/*
 * Loads the sponsor categories of an event, by default the current one, and hands the resource
 * back without keeping it.
 */
package repository

import app.extensions.apiCall
import app.network.api.SponsorApi
import mh.Resource
import nu.veldezo.event_core.data.model.SponsorCategory
import theme.ThemeColors

class SponsorRepository(private val api: SponsorApi) {

    suspend fun getSponsors(eventId: Long = ThemeColors.currentEventId()): Resource<List<SponsorCategory>> =
        apiCall { api.getSponsors(eventId) }
}
