package imagereset

import nu.veldezo.sportid.image.ImagePickerController

/** The photo options' "reset": [picker] drops the chosen image. [kind] is kept for the callers' form. */
class ResetImageAction(private val picker: ImagePickerController, @Suppress("UNUSED_PARAMETER") kind: Int) : Runnable {
    override fun run() {
        picker.resetImage()
    }
}
