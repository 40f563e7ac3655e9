package shareresult

import android.graphics.Bitmap
import androidx.core.content.FileProvider
import bb.BitmapExt
import com.google.android.gms.maps.GoogleMap
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.feature.share_result.ShareResultFragment
import observers.ShareImageLambda
import theme.ThemeColors
import java.io.File

/**
 * The map picture of the share-result screen (ClickDispatcher 22): the participant's result card is
 * drawn over the map snapshot, saved in the cache and shared as an image.
 */
class MapReadyListener(private val fragment: ShareResultFragment, private val participant: Participant) :
    GoogleMap.SnapshotReadyCallback {
    override fun onSnapshotReady(snapshot: Bitmap?) {
        val context = fragment.context ?: return
        val card = BitmapExt.renderToBitmap(ThemeColors.current().getOverlayView(context, participant))
        val picture = if (snapshot != null) BitmapExt.place(snapshot, card) else card
        val file = File(context.cacheDir, "share_result.png")
        file.outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
        ShareImageLambda(fragment)(FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", file))
    }
}
