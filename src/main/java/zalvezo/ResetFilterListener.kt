package zalvezo

import android.content.DialogInterface
import androidx.fragment.app.Fragment
import nu.veldezo.event_core.feature.ranking.filter.ZalveZoFragment

/** The OK of the ranking filter's reset dialog: every row loses its value (stored again only on confirm). */
class ResetFilterListener(private val fragment: ZalveZoFragment) : DialogInterface.OnClickListener {

    /** As the shared click listener (FragmentClickListener 18) builds it; [kind] is kept for its form. */
    constructor(fragment: Fragment, @Suppress("UNUSED_PARAMETER") kind: Int) : this(fragment as ZalveZoFragment)

    override fun onClick(dialog: DialogInterface?, which: Int) {
        fragment.viewModel.selectedValues.value = emptyMap()
    }
}
