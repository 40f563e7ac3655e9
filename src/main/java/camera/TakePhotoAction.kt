package camera

import nu.veldezo.sportid.image.ImagePickerController

/** The photo options' "take photo": [picker] takes one with the camera. [kind] is kept for the callers' form. */
class TakePhotoAction(private val picker: ImagePickerController, @Suppress("UNUSED_PARAMETER") kind: Int) : Runnable {
    override fun run() {
        picker.takePhoto()
    }
}
