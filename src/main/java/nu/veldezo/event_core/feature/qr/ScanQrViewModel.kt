/*
 * Holds the QR screen's state: the last scanned code, a status the fragment shows as a toast, and
 * the found participant, whose arrival makes the fragment navigate up.
 */
package nu.veldezo.event_core.feature.qr

import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import com.squareup.moshi.Moshi
import nu.veldezo.event_core.data.model.Participant
import repository.ParticipantsRepository
import app.extensions.mirror

class ScanQrViewModel(
    val participantsRepository: ParticipantsRepository,
    val moshi: Moshi,
) : BaseViewModel() {

    var lastScannedCode: String? = null

    /**
     * The fragment passes this to Toast.makeText as a string resource id; null shows no toast.
     */
    val mutableScanStatus = MutableLiveData<Int?>()
    val scanStatus = mutableScanStatus.mirror()

    val mutableParticipant = MutableLiveData<Participant?>()
    val participant = mutableParticipant.mirror()

    /** A scanned code is being looked up. */
    fun ensureReady() = showLoading()

    fun finishWork() = hideLoading()

    val loading get() = loadingState
}
