/*
 * Lists the Feature values from its view model in a recycler and lets each entry toggle that
 * feature. The callback given to the adapter reads the current state from FeatureFlags, then flips
 * it in two places: the persisted UnitPreferences.features list and the in-memory
 * FeatureFlags.featureList. The back button pops the navigation stack.
 */
package nu.veldezo.event_core.feature.settings.feature

import adapters.FeatureAdapter
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.extensions.viewBinding
import com.mylaps.eventapp.euroeyescyclassics2021.R
import flags.FeatureFlags
import injection.entryPoint
import nu.veldezo.event_core.databinding.FragmentSettingsFeaturesBinding
import nu.veldezo.event_core.global.Feature
import preferences.UnitPreferences
import kotlin.reflect.KProperty

class SettingsFeaturesFragment : Hilt_SettingsFeaturesFragment(R.layout.fragment_settings_features) {

    private val binding by viewBinding(FragmentSettingsFeaturesBinding::bind)
    private val viewModel: SettingsFeaturesViewModel by viewModels()
    @JvmField val entryPoint = entryPoint()

    @JvmField val adapter = FeatureAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.back.setOnClickListener { findNavController().navigateUp() }
        binding.recycler.adapter = adapter

        // Bound to the view lifecycle, so lists arrive only while the view exists; each emission
        // passes the full list to setFeatures again.
        viewModel.features.observe(viewLifecycleOwner, object : (List<Feature>) -> Unit {
            override fun invoke(features: List<Feature>) {
                // Enabled state is read from FeatureFlags, not from preferences; the contains
                // checks keep the preference list free of duplicates.
                adapter.setFeatures(features) { feature ->
                    if (FeatureFlags.isFeatureEnabled(feature)) {
                        // Disable the feature
                        if (UnitPreferences.features.contains(feature)) {
                            // A new list is assigned instead of mutating in place so the property
                            // setter runs.
                            UnitPreferences.features = UnitPreferences.features.toMutableList().apply { remove(feature) }
                        }
                        FeatureFlags.featureList.remove(feature)
                    }
                    else {
                        // Enable the feature
                        if (!UnitPreferences.features.contains(feature)) {
                            UnitPreferences.features = UnitPreferences.features.toMutableList().apply { add(feature) }
                        }
                        FeatureFlags.featureList.add(feature)
                    }
                }
            }
        })
    }

    companion object {
        /** The delegated binding, as the shared observers read it. */
        @JvmField
        val delegatedProperties: Array<KProperty<Any?>> = arrayOf(SettingsFeaturesFragment::binding)
    }
}
