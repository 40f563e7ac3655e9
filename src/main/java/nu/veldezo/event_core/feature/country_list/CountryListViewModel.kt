/*
 * Holds one ContinentItem per Continent value, seeded unselected with empty counts, and replaces a
 * single entry when a continent's counts or selection change.
 */
package nu.veldezo.event_core.feature.country_list

import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import app.countrylist.ContinentItem
import repository.CountryRepository
import nu.veldezo.event_core.data.model.Continent
import nu.veldezo.event_core.data.model.CountryCount

class CountryListViewModel(private val countryRepository: CountryRepository) : BaseViewModel() {
    private val mutableCountries = MutableLiveData<List<ContinentItem>>()
    val countries: MutableLiveData<List<ContinentItem>> = mutableCountries

    init {
        val items = mutableListOf<ContinentItem>()
        Continent.values().forEach {
            items.add(ContinentItem(it, emptyList(), false))
        }
        countries.value = items
    }

    fun updateCountry(continent: Continent, counts: List<CountryCount>, isSelected: Boolean) {
        val selectedContinentItem = ContinentItem(continent, counts, isSelected)
        // Works on a copy so the LiveData receives a new list; a null value starts from an empty
        // list, which then stays empty.
        val continentsCopy = countries.value?.toMutableList() ?: mutableListOf()
        val indexToUpdate = continentsCopy.indexOfFirst { it.continent == continent }
        // A continent not in the list leaves it unchanged, though observers are still notified.
        if (indexToUpdate != -1) continentsCopy[indexToUpdate] = selectedContinentItem
        mutableCountries.value = continentsCopy
    }
}
