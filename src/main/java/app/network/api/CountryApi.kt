/*
 * Retrofit interface that returns country groupings for the continent passed as the continent
 * query parameter.
 */
package app.network.api

import nu.veldezo.event_core.data.model.ContinentCountries
import retrofit2.http.GET
import retrofit2.http.Query

interface CountryApi {

    @GET("countries")
    suspend fun getCountriesByContinent(
        @Query("continent") continentKey: String
    ): List<ContinentCountries>

}
