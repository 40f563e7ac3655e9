package files

import android.net.Uri
import theme.ThemeColors
import java.io.File

/** The selfie's files in the app's cache, shared with other apps as sh.FileHelper shares them. */
object FileHelper {

    /** A new, empty JPEG file in the cache. */
    fun createImageFile(): File = File.createTempFile("selfie_", ".jpg", ThemeColors.context.cacheDir)

    fun getUri(file: File): Uri = sh.FileHelper.getUri(file)
}
