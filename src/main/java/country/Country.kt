package country

import androidx.annotation.DrawableRes
import java.util.Locale
import nu.veldezo.event_core.data.model.Continent

/**
 * A country with its two- and three-letter codes, its continent and its flag drawable.
 */
data class Country(
    val name: String,
    val alpha2: String,
    val alpha3: String,
    val continent: Continent,
    @DrawableRes val flagResource: Int,
) {

    /** Name of the country in the default locale. */
    fun getDisplayCountry2(): String = Locale("", alpha2).displayCountry

    /** [getDisplayCountry2] as a property, as the edit-profile screen reads it. */
    val displayCountry: String get() = getDisplayCountry2()

    /** The name shown for the country (the filter row, the edit-profile screen). */
    fun getDisplayName(): String = getDisplayCountry2()
}
