/*
 * Passes each URI it receives to the view model as the temporary URI.
 */
package selfie

import android.net.Uri
import nu.veldezo.event_core.feature.selfie.SelfieViewModel

class ImageUriHandler(val viewModel: SelfieViewModel) : (Uri) -> Unit {
    override fun invoke(uri: Uri) {
        viewModel.setTempUri(uri)
    }
}
