package app.countrylist

import countries.RegionRow
import nu.veldezo.event_core.data.model.Continent
import nu.veldezo.event_core.data.model.CountryCount

/** A continent of the country list with its countries' event counts; a selected one is open. */
data class ContinentItem(
    val continent: Continent,
    val counts: List<CountryCount>,
    val isSelected: Boolean,
) : RegionRow(isSelected, counts)
