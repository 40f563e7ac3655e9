package image

import android.widget.ImageView
import coil.clear

/** Image-view helpers of the list rows. */
object ImageViews {

    /** Cancels the image request pending on [target] (Coil's clear); [view], named [name] by the caller, must be there. */
    @JvmStatic
    fun clear(view: ImageView?, name: String, target: ImageView) {
        checkNotNull(view) { name }
        target.clear()
    }
}
