package files

import android.net.Uri
import androidx.core.content.FileProvider
import theme.ThemeColors
import java.io.File

/** Files of the app's cache that other apps may read through its FileProvider. */
object FileHelper {

    /** A new, empty JPEG file in the cache. */
    fun createImageFile(): File = File.createTempFile("selfie_", ".jpg", ThemeColors.context.cacheDir)

    /** The content uri of [file] (a file of the cache) that the FileProvider shares. */
    fun getUri(file: File): Uri = ThemeColors.context.let {
        FileProvider.getUriForFile(it, "${it.packageName}.fileprovider", file)
    }
}
