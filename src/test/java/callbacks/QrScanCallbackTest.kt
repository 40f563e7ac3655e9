/*
 * Feeds scanned text to QrScanCallback for a ScanQrFragment whose ScanQrViewModel is built from an
 * ApplicationComponent pointed at a local EventServer serving stubs/eventserver/data. A profile
 * code is Base64 of a JSON object with id and token. A valid code makes the view model load that
 * participant, a repeat is ignored while still in view, and other text sets the scan status to the
 * invalid-data message. The server is stopped after each test.
 */
package callbacks

import android.os.Looper
import android.util.Base64
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.viewmodel.ApplicationComponent
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.journeyapps.barcodescanner.BarcodeResult
import com.mylaps.eventapp.euroeyescyclassics2021.R
import eventserver.EventServer
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.feature.qr.ScanQrFragment
import nu.veldezo.event_core.feature.qr.ScanQrViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import repository.awaitMain
import org.robolectric.Shadows.shadowOf
import theme.ThemeColors
import java.nio.file.Paths

/** A scanned profile QR code gives its participant, with the view model built as ViewModelFactory's case 33 builds it. */
@RunWith(RobolectricTestRunner::class)
class QrScanCallbackTest {

    /**
     * Port 0 lets the system pick a free port, and baseUrl() reports the actual address to the
     * component.
     */
    private val server = EventServer.start(0, Paths.get("stubs/eventserver/data"))
    private val component = ApplicationComponent(RuntimeEnvironment.getApplication(), server.baseUrl(), 1)

    /** The scanner screen, created but not shown, holding its view model. */
    private val fragment = ScanQrFragment().also { fragment ->
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(fragment, "scan")
            .setMaxLifecycle(fragment, Lifecycle.State.CREATED).commitNow()
        ViewModelProvider(fragment, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                ScanQrViewModel(component.eventRepositoryProvider.get(), component.moshiProvider.get()) as T
        }).get(ScanQrViewModel::class.java)
    }

    init {
        // Initialisers run in declaration order, so this event is set only after the server, the
        // component and the fragment have been built.
        ThemeColors.setEvent(Event(101))
    }

    @After
    fun stop() = server.stop()

    /**
     * Wraps the text as a QR_CODE result and hands it straight to the callback, as the scanner
     * would.
     */
    private fun scan(text: String) =
        QrScanCallback(fragment).barcodeResult(BarcodeResult(Result(text, null, null, BarcodeFormat.QR_CODE), null))

    /**
     * NO_WRAP keeps the encoded code on a single line.
     */
    private fun code(json: String) = Base64.encodeToString(json.toByteArray(), Base64.NO_WRAP)

    @Test
    fun aProfileCodeGivesItsParticipantOnceAndBadDataIsReported() {
        val viewModel = fragment.viewModel
        scan(code("""{"id":3,"token":"t-3"}"""))
        // The participant lookup goes through the server asynchronously, so the test waits for it.
        awaitMain { viewModel.mutableParticipant.value != null }
        assertEquals(3L, viewModel.mutableParticipant.value?.id)
        assertNull(viewModel.mutableScanStatus.value)

        // The same code again, while still in view, is not looked up again.
        viewModel.mutableParticipant.value = null
        scan(code("""{"id":3,"token":"t-3"}"""))
        // Idling first lets any lookup that might have started finish before the check.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(viewModel.mutableParticipant.value)

        scan("not a profile code")
        // The status is set without idling, so invalid data is reported synchronously.
        assertEquals(R.string.scan_qr_invalid_data, viewModel.mutableScanStatus.value)
        assertNull(viewModel.mutableParticipant.value)
    }
}
