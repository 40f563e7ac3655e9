/*
 * Stand-in for the country-data library's Moshi adapter (nl.darkbyte.country_data is not served
 * here): a country is written as its two-letter code.
 */
package nl.darkbyte.country_data.moshi

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.ToJson
import country.Country
import nl.darkbyte.country_data.Countries

class CountryAdapter {
    @ToJson
    fun toJson(country: Country): String = country.alpha2

    @FromJson
    fun fromJson(code: String): Country = Countries.byAlpha2(code) ?: throw JsonDataException("Unknown country code $code")
}
