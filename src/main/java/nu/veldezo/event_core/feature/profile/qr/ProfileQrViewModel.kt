package nu.veldezo.event_core.feature.profile.qr

import android.graphics.Bitmap
import android.util.Base64
import com.google.zxing.BarcodeFormat
import com.journeyapps.barcodescanner.BarcodeEncoder
import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.event_core.data.model.ProfileQr
import androidx.lifecycle.MutableLiveData
import com.squareup.moshi.Moshi
import time.Clock as Repository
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

    /**
     * Draws the QR code of [profile]'s participant: Base64 of the [ProfileQr] JSON, which the scan
     * screen reads. A profile without a participant has no code.
     */
    fun createQrCode(profile: Profile?) {
        val participant = profile?.participant ?: return
        val json = moshi.adapter(ProfileQr::class.java).toJson(ProfileQr(participant.id, profile.id.toString()))
        val text = Base64.encodeToString(json.toByteArray(), Base64.NO_WRAP)
        qrCodeLiveData.value = BarcodeEncoder().encodeBitmap(text, BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE)
    }

    private companion object {
        const val QR_SIZE = 512
    }

    /** Fired by the sheet's scan button (ClickHandler) before it opens the scanner. */
    @JvmField
    val scanEvent = ScanEvent()

    /** An event without a value: [trigger] sets it. */
    class ScanEvent : androidx.lifecycle.MutableLiveData<Unit>() {
        fun trigger() = setValue(Unit)
    }
}
