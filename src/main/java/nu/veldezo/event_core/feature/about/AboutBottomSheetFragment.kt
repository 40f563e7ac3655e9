package nu.veldezo.event_core.feature.about

import android.app.Dialog
import android.os.Bundle
import android.view.View
import config.SessionStore
import app.extensions.viewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mylaps.eventapp.euroeyescyclassics2021.R
import dagger.hilt.android.AndroidEntryPoint
import java.time.Year
import javax.inject.Inject
import nu.veldezo.event_core.databinding.FragmentAboutBottomSheetBinding

@AndroidEntryPoint
class AboutBottomSheetFragment : Hilt_AboutBottomSheetFragment(R.layout.fragment_about_bottom_sheet) {

    private val binding by viewBinding(FragmentAboutBottomSheetBinding::bind)

    /**
     * Hilt injects this field when the fragment is attached, so it is set before onViewCreated
     * reads it.
     */
    @Inject
    lateinit var configBridge: SessionStore

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            // The container's own layout changes stay animated, but its parents, including the
            // sheet, are not animated with them; this assumes the layout gives the container a
            // LayoutTransition, since the call is made on it directly.
            container.layoutTransition.setAnimateParentHierarchy(false)

            // The shown version and build are fixed values of this build
            configBridge.versionName()
            version.text = getString(R.string.about_version, "2.0")
            configBridge.buildNumber()
            build.text = getString(R.string.about_build, 43458)
            // The year comes from the device clock each time the view is created.
            copyright.text = getString(R.string.about_copyright, Year.now().value)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast expects the superclass to build a BottomSheetDialog, and throws
        // ClassCastException if it does not; skipCollapsed makes a downward drag hide the sheet
        // instead of stopping at a collapsed height.
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            behavior.skipCollapsed = true
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
