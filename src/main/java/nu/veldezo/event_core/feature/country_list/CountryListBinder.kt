/*
 * Wraps FragmentCountryListBinding.bind as a function turning a View into the country list's
 * binding.
 */
package nu.veldezo.event_core.feature.country_list

import android.view.View
import nu.veldezo.event_core.databinding.FragmentCountryListBinding

class CountryListBinder : (View) -> FragmentCountryListBinding {

    override fun invoke(view: View): FragmentCountryListBinding = FragmentCountryListBinding.bind(view)
}
