/*
 * Builds the country list anew on each call from a fixed table that pairs each continent with its
 * space-separated two-letter region codes.
 */
package country

import nu.veldezo.event_core.data.model.Continent
import java.util.Locale

/** The countries a profile can name, each with its continent; names come from the device's locale data. */
object Countries {
    fun all(): List<Country> = CONTINENTS.flatMap { (continent, codes) ->
        codes.split(' ').map { code ->
            val locale = Locale("", code)
            // For code NL this gives the English name Netherlands and the three-letter code NLD;
            // isO3Country throws for a code that has no three-letter form.
            Country(locale.getDisplayCountry(Locale.ENGLISH), code, locale.isO3Country, continent, 0)
        }
    }

    /**
     * Continents come out in this order, since mapOf keeps insertion order.
     */
    private val CONTINENTS = mapOf(
        Continent.AFRICA to "DZ EG ET GH KE MA NG RW SN TN TZ UG ZA",
        Continent.ASIA to "AE CN HK ID IL IN JP KR MY PH SA SG TH TR TW VN",
        Continent.EUROPE to "AD AL AT BA BE BG BY CH CY CZ DE DK EE ES FI FR GB GR HR HU IE IS IT LI LT LU LV MC MD ME MK MT NL NO PL PT RO RS SE SI SK SM UA",
        Continent.NORTH_AMERICA to "CA CR CU DO GT JM MX PA US",
        Continent.OCEANIA to "AU FJ NZ",
        Continent.SOUTH_AMERICA to "AR BO BR CL CO EC PE PY UY VE",
    )
}
