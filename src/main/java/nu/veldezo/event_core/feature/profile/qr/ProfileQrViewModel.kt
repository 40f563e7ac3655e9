package nu.veldezo.event_core.feature.profile.qr

import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import com.squareup.moshi.Moshi
import data.Repository
import base.BaseViewModel

class ProfileQrViewModel(
    private val moshi: Moshi,
    val repository: Repository,
) : BaseViewModel() {

    /**
     * Holds no value until one is set, so observers receive nothing before then.
     */
    private val qrCodeLiveData = MutableLiveData<Bitmap>()
    val qrCode = qrCodeLiveData
}
