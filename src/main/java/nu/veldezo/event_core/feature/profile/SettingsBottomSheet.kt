/*
 * Inflates its own layout, then wires the settings button to navigate through the parent
 * fragment's nav controller and close the sheet.
 */
package nu.veldezo.event_core.feature.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.mylaps.eventapp.euroeyescyclassics2021.R

/** The anonymous profile's settings sheet: it leads to the app's settings. */
class SettingsBottomSheet : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.bottom_sheet_profile_settings, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The !! throws if the inflated layout has no settingsButton.
        view.findViewById<View>(R.id.settingsButton)!!.setOnClickListener {
            // requireParentFragment throws if the sheet was shown without a parent fragment, such
            // as from the activity's fragment manager.
            requireParentFragment().findNavController().navigate(R.id.settingsFragment)
            // The sheet is dismissed only after the navigation has been requested.
            dismiss()
        }
    }

    companion object {
        fun newInstance() = SettingsBottomSheet()
    }
}
