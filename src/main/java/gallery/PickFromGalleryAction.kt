package gallery

import nu.veldezo.sportid.image.ImagePickerController

/** The photo options' "choose from gallery": [picker] picks one there. [kind] is kept for the callers' form. */
class PickFromGalleryAction(private val picker: ImagePickerController, @Suppress("UNUSED_PARAMETER") kind: Int) : Runnable {
    override fun run() {
        picker.pickFromGallery()
    }
}
