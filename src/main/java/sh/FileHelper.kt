package sh

import android.net.Uri
import androidx.core.content.FileProvider
import theme.ThemeColors
import java.io.File

/** Temporary files in the app's cache, shared with other apps through its FileProvider. */
object FileHelper {

    fun createTempFile(): File = File.createTempFile("share_", ".png", ThemeColors.context.cacheDir)

    fun getUri(file: File): Uri =
        FileProvider.getUriForFile(ThemeColors.context, "${ThemeColors.context.packageName}.fileprovider", file)
}
