package zalvezo

import android.content.DialogInterface
import nu.veldezo.event_core.feature.ranking.filter.ZalveZoFragment

/** The OK of the ranking filter's reset dialog: every row loses its value (stored again only on confirm). */
class ResetFilterListener(private val fragment: ZalveZoFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        fragment.viewModel.selectedValues.value = emptyMap()
    }
}
