package nu.veldezo.event_core.feature.settings.editprofile

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import nu.veldezo.shared.util.FragmentViewBindingDelegate
import com.canhub.cropper.CropImage
import com.canhub.cropper.CropImageOptions

/** The result that the crop screen hands back in [data], if it finished with one. */
@Suppress("DEPRECATION")
fun CropImage.getActivityResult(data: Intent?): CropImage.ActivityResult? =
    data?.getParcelableExtra(CropImage.CROP_IMAGE_EXTRA_RESULT)

/** Checks the options before they go to the crop screen: a positive aspect ratio and a quality of 0 to 100. */
fun CropImageOptions.validate() {
    require(aspectRatioX > 0 && aspectRatioY > 0) { "Cannot set aspect ratio value to a number less than or equal to 0." }
    require(outputCompressQuality in 0..100) { "Cannot set quality to a value outside 0 to 100." }
}

/** [app.extensions.viewBinding] whose cleanup gets the binding as its argument. */
fun <T : ViewBinding> Fragment.viewBinding(viewBinder: (View) -> T, onViewDestroyed: (T) -> Unit) =
    FragmentViewBindingDelegate(this, viewBinder) { onViewDestroyed(this) }
