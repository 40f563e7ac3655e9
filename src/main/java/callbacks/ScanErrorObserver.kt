/*
 * Passes each non-null scan status string resource to ErrorNotifier as a NetworkError built from
 * two nulls and a "scanError" entry that holds the resolved text. Null statuses are ignored.
 */
package callbacks

import androidx.lifecycle.Observer
import errors.ErrorNotifier
import nu.veldezo.event_core.feature.qr.ScanQrFragment
import nu.veldezo.shared.data.model.NetworkError

class ScanErrorObserver(private val fragment: ScanQrFragment) : Observer<Int?> {
    override fun onChanged(code: Int?) {
        code?.let {
            ErrorNotifier.postError(
                NetworkError(
                    null,
                    null,
                    mapOf("scanError" to listOf(fragment.getString(it)))
                )
            )
        }
    }
}
