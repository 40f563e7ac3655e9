/*
 * Looks up, per continent, the countries with events from the server.
 */
package repository

import app.extensions.apiCall
import app.network.api.CountryApi
import mh.Resource
import nu.veldezo.event_core.data.model.Continent
import nu.veldezo.event_core.data.model.ContinentCountries

/**
 * Keeps nothing: every call goes to the server anew.
 */
class CountryRepository(private val api: CountryApi) {

    /** The countries with events on [continent]. */
    suspend fun getCountries(continent: Continent): Resource<List<ContinentCountries>> =
        apiCall { api.getCountriesByContinent(continent.key) }
}
