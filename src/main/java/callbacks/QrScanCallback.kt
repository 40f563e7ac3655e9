/*
 * Turns a scanned barcode into a participant lookup: the text is Base64-decoded, parsed as
 * ProfileQr JSON, and its id and token are looked up in the participants repository on the view
 * model's scope. A found participant is both sent as a fragment result and stored in the view
 * model. A decode or parse failure sets the scan status to an invalid-data string instead.
 */
package callbacks

import android.util.Base64
import androidx.lifecycle.viewModelScope
import com.google.zxing.ResultPoint
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.mylaps.eventapp.euroeyescyclassics2021.R
import kotlinx.coroutines.launch
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import app.extensions.dataOrNull
import nu.veldezo.event_core.data.model.ProfileQr
import nu.veldezo.event_core.feature.qr.ScanQrFragment

class QrScanCallback(private val fragment: ScanQrFragment) : BarcodeCallback {
    override fun barcodeResult(result: BarcodeResult) {
        val text = result.text ?: return

        // The scanner can report the same code many times while it stays in view, so only text
        // that differs from the last code is handled. The code is recorded before decoding, so a
        // bad code is not retried either.
        if (text != fragment.viewModel.lastScannedCode) {
            fragment.viewModel.lastScannedCode = text

            try {
                val jsonString = String(
                    Base64.decode(text, Base64.NO_WRAP)
                )

                val profileQr = fragment.viewModel.moshi.adapter(ProfileQr::class.java)
                    .fromJson(jsonString)

                if (profileQr != null) {
                    fragment.viewModel.viewModelScope.launch {
                        fragment.viewModel.ensureReady()

                        fragment.viewModel.participantsRepository
                            .findParticipant(profileQr.id, profileQr.token)
                            .dataOrNull()?.let { participant ->
                                // The pin screen waits for the scanned participant, to open it.
                                fragment.setFragmentResult("request_scanned_qr", bundleOf("extra_participant_id" to participant.id))
                                fragment.viewModel.mutableParticipant.value = participant
                            }

                        // Runs whether or not a participant was found.
                        fragment.viewModel.finishWork()
                    }
                }
            } catch (e: Exception) {
                fragment.viewModel.mutableScanStatus.value = R.string.scan_qr_invalid_data
            }
        }
    }

    override fun possibleResultPoints(resultPoints: List<ResultPoint>) {}
}
