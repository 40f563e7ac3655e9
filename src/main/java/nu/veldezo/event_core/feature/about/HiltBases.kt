package nu.veldezo.event_core.feature.about

import android.content.Context
import androidx.annotation.LayoutRes
import app.viewmodel.AppBottomSheetFragment
import nu.veldezo.event_core.EventApplication

/** The bases that Hilt would generate for this package's screens (no Hilt processor runs). */
abstract class Hilt_AboutBottomSheetFragment(@LayoutRes contentLayoutId: Int = 0) : AppBottomSheetFragment(contentLayoutId) {

    /** Fills the sheet's @Inject fields from the app's component, as Hilt's base does on attach. */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (this as AboutBottomSheetFragment).configBridge = EventApplication.component.sessionStoreProvider.get()
    }
}
