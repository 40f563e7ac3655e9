/*
 * Stand-in for the country-data library nl.darkbyte.country_data (not served here): the ISO
 * countries of java.util.Locale with their continent; the library's flag drawables are not here
 * (flagResource 0).
 */
package nl.darkbyte.country_data

import country.Country
import nu.veldezo.event_core.data.model.Continent
import java.util.Locale
import java.util.MissingResourceException

object Countries {
    private val continents = mapOf(
        Continent.AFRICA to "DZ AO BJ BW BF BI CV CM CF TD KM CD CG CI DJ EG GQ ER SZ ET GA GM GH GN GW KE LS LR LY MG MW ML MR MU YT " +
            "MA MZ NA NE NG RE RW SH ST SN SC SL SO ZA SS SD TZ TG TN UG EH ZM ZW IO",
        Continent.ASIA to "AF AM AZ BH BD BT BN KH CN CY GE HK IN ID IR IQ IL JP JO KZ KW KG LA LB MO MY MV MN MM NP KP OM PK PS PH " +
            "QA SA SG KR LK SY TW TJ TH TL TR TM AE UZ VN YE CX CC",
        Continent.EUROPE to "AX AL AD AT BY BE BA BG HR CZ DK EE FO FI FR DE GI GR GG HU IS IE IM IT JE LV LI LT LU MT MD MC ME NL MK " +
            "NO PL PT RO RU SM RS SK SI ES SJ SE CH UA GB VA",
        Continent.NORTH_AMERICA to "AI AG AW BS BB BZ BM BQ VG CA KY CR CU CW DM DO SV GL GD GP GT HT HN JM MQ MX MS NI PA PR BL KN LC " +
            "MF PM VC SX TT TC US VI UM",
        Continent.OCEANIA to "AS AU CK FJ PF GU KI MH FM NR NC NZ NU NF MP PW PG PN WS SB TK TO TV VU WF",
        Continent.SOUTH_AMERICA to "AR BO BR CL CO EC FK GF GY PY PE SR UY VE",
    )

    private val all: List<Country> by lazy {
        continents.flatMap { (continent, codes) ->
            codes.split(' ').map { code ->
                val locale = Locale("", code)
                val alpha3 = try { locale.isO3Country } catch (e: MissingResourceException) { "" }
                Country(locale.getDisplayCountry(Locale.ENGLISH), code, alpha3, continent, 0)
            }
        }.sortedBy { it.name }
    }

    /** Every country, by English name. */
    fun all(): List<Country> = all

    fun byAlpha2(code: String): Country? = all.firstOrNull { it.alpha2.equals(code, ignoreCase = true) }
}
