/*
 * A continent with the event counts of its countries, none by default.
 */
package nu.veldezo.event_core.data.model

data class ContinentCountries(
    val continent: Continent,
    val countries: List<CountryCount> = emptyList(),
)
