package selfieaction

import android.os.Bundle
import androidx.navigation.NavArgs

/** The selfie action sheet's arguments, under the keys that SelfieActionDirections writes. */
data class SelfieActionBottomSheetFragmentArgs(
    val imageUrl: String,
    val selfieId: Long
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SelfieActionBottomSheetFragmentArgs =
            SelfieActionBottomSheetFragmentArgs(requireNotNull(bundle.getString("imageUrl")), bundle.getLong("selfieId"))
    }
}
