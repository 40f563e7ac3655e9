/*
 * Writes a bitmap as a PNG to a temporary file, gets a Uri for it and hands that Uri to the
 * callback on the main thread, between the view model's ensureReady and finishWork calls.
 */
package observers

import android.graphics.Bitmap
import android.net.Uri
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nu.veldezo.event_core.feature.share_result.ShareResultViewModel
import rj.Logger
import sh.FileHelper

suspend fun ShareResultViewModel.saveImageTempCoroutine(bitmap: Bitmap, callback: ((Uri) -> Unit)?) {
    ensureReady()

    // Save image to temp dir
    try {
        val file = FileHelper.createTempFile()
        val os = FileOutputStream(file)
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, os)
        os.close()

        val uri = FileHelper.getUri(file)

        withContext(Dispatchers.Main) {
            callback?.invoke(uri)
        }
    } catch (e: Exception) {
        // Any failure in creating, writing or resolving the file is only logged. The callback is
        // then skipped, but finishWork still runs.
        Logger.error(e)
    }

    finishWork()
}
