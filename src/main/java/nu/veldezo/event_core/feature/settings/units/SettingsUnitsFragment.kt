/*
 * Shows the unit settings screen: the view model's option list fills a recycler, and choosing an
 * option saves it to preferences under a key per unit kind, speed, distance or temperature. The
 * back button pops the navigation stack.
 */
package nu.veldezo.event_core.feature.settings.units

import adapter.UnitOptionAdapter
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.mylaps.eventapp.euroeyescyclassics2021.R
import dagger.hilt.android.AndroidEntryPoint
import app.extensions.putPreference
import app.extensions.viewBinding
import navigation.lazyNavController
import nu.veldezo.event_core.data.model.UnitDistance
import nu.veldezo.event_core.data.model.UnitSpeed
import nu.veldezo.event_core.data.model.UnitTemperature
import nu.veldezo.event_core.databinding.FragmentSettingsUnitsBinding
import preferences.UnitPreferences
import kotlin.reflect.KProperty

@AndroidEntryPoint
class SettingsUnitsFragment : Fragment(R.layout.fragment_settings_units) {

    private val binding by viewBinding(FragmentSettingsUnitsBinding::bind)
    private val viewModel: SettingsUnitsViewModel by viewModels()
    private val navController by lazyNavController()

    /**
     * Created once per fragment instance and attached to the recycler again each time the view is
     * rebuilt.
     */
    @JvmField val adapter = UnitOptionAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.back.setOnClickListener {
            navController.navigateUp()
        }

        binding.recycler.adapter = adapter

        // Tied to the view lifecycle, so the observer goes away with the view and each rebuilt
        // view subscribes once rather than piling up observers.
        viewModel.unitOptions.observe(viewLifecycleOwner) { items ->
            // Stores the selected unit under its own key in the default preferences
            adapter.submit(items) { type ->
                when (type) {
                    is UnitSpeed -> {
                        // Any other unit type falls through the when and nothing is written.
                        val editor = UnitPreferences.defaultPreferences.edit()
                        editor.putPreference("unit_speed" to type.name)
                        // apply updates the in-memory preferences at once and writes to disk in
                        // the background, so the click does not wait on disk.
                        editor.apply()
                    }
                    is UnitDistance -> {
                        val editor = UnitPreferences.defaultPreferences.edit()
                        // Stores the constant's name, so choosing miles saves "MILES" under this
                        // key.
                        editor.putPreference("unit_distance" to type.name)
                        editor.apply()
                    }
                    is UnitTemperature -> {
                        val editor = UnitPreferences.defaultPreferences.edit()
                        editor.putPreference("unit_temperature" to type.name)
                        editor.apply()
                    }
                }
            }
        }
    }

    companion object {
        /** The delegated binding, as the shared observers read it. */
        @JvmField
        val delegatedProperties: Array<KProperty<Any?>> = arrayOf(SettingsUnitsFragment::binding)
    }

    /** The nav controller, under the name the shared Java click handler reads. */
    @JvmField val navigator: Lazy<androidx.navigation.NavController> = lazyNavController()
}
