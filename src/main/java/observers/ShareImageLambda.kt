/*
 * Opens the system chooser to share an image Uri. The read-URI-permission flag is added so the
 * receiving app can read the content.
 */
package observers

import android.content.Intent
import android.net.Uri
import androidx.core.app.ShareCompat
import nu.veldezo.event_core.feature.share_result.ShareResultFragment

class ShareImageLambda(private val fragment: ShareResultFragment) : (Uri) -> Unit {
    override fun invoke(uri: Uri) {
        val shareIntent = ShareCompat.IntentBuilder(fragment.requireActivity()).apply {
            setStream(uri)
            intent.type = "image/*"
        }.createChooserIntent()

        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        fragment.startActivity(shareIntent)
    }
}
