package overlay

import android.os.Bundle
import androidx.navigation.NavArgs
import nu.veldezo.event_core.feature.image_overlay.ImageOverlayType

/** The image overlay's argument: its type, under the key "type" that ActionImageOverlay writes. */
data class ImageOverlayArgs(
    @JvmField val type: ImageOverlayType
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ImageOverlayArgs {
            bundle.setClassLoader(ImageOverlayArgs::class.java.classLoader)
            return ImageOverlayArgs(bundle.getSerializable("type") as ImageOverlayType)
        }
    }
}
