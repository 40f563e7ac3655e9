package app.filter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import country.Country
import nu.veldezo.event_core.databinding.ItemFilterCountryBinding

/**
 * The country row of the filter sheet: its popup lists [countries] (app.click2.ClickDispatcher 1),
 * and the one picked shows in countryText and goes to [onCountrySelected] (MenuItemClickListener).
 */
class SortMenuHost(
    @JvmField val binding: ItemFilterCountryBinding,
    @JvmField val countries: List<Country>,
    @JvmField val onCountrySelected: (Country) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    /** Set to null by the row's clear button (app.ui.ClickHandler 1): the row's value is cleared. */
    @JvmField
    val clearLive = MutableLiveData<Country?>()

    init {
        binding.root.setOnClickListener(app.click2.ClickDispatcher(this, 1))
    }

    companion object {
        fun create(parent: ViewGroup, countries: List<Country>, onCountrySelected: (Country) -> Unit) =
            SortMenuHost(ItemFilterCountryBinding.inflate(LayoutInflater.from(parent.context), parent, false), countries, onCountrySelected)
    }
}
