/*
 * Checks the profile QR code by decoding the bitmap the view model draws with ZXing, then
 * Base64-decoding its text and parsing it with the component's Moshi. profile() sets the event and
 * loads the profile through the repository, blocking until it is done. createQrCode takes that
 * profile and sets qrCode from it. An event whose profile has no participant gives no bitmap.
 */
package nu.veldezo.event_core.feature.profile.qr

import android.graphics.Bitmap
import android.util.Base64
import app.viewmodel.ApplicationComponent
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import kotlinx.coroutines.runBlocking
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.ProfileQr
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import repository.StubServerRule
import theme.ThemeColors
import time.Clock

/** The profile QR sheet's code, as ViewModelFactory's case 18 builds its view model, read back the way the scan screen reads it. */
@RunWith(RobolectricTestRunner::class)
class ProfileQrViewModelTest {

    @get:Rule
    val stub = StubServerRule()

    private val component by lazy { ApplicationComponent(RuntimeEnvironment.getApplication(), stub.server.baseUrl(), StubServerRule.APPLICATION_ID) }

    private val model by lazy { ProfileQrViewModel(component.moshiProvider.get(), Clock(component.apiServiceProvider.get(), 2)) }

    @After
    fun clear() = ThemeColors.setEvent(null)

    /**
     * Sets the event first because getProfile returns the profile for the current event.
     * runBlocking makes the result available synchronously.
     */
    private fun profile(eventId: Long) = runBlocking {
        ThemeColors.setEvent(Event(eventId))
        component.profileRepositoryProvider.get().getProfile()
    }

    /**
     * Copies the ARGB pixels row by row (stride = width) into a luminance source. HybridBinarizer
     * thresholds them, and QRCodeReader throws if it finds no code, which fails the test.
     */
    private fun Bitmap.read(): String {
        val pixels = IntArray(width * height)
        getPixels(pixels, 0, width, 0, 0, width, height)
        return QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(width, height, pixels)))).text
    }

    @Test
    fun theCodeHoldsTheLinkedParticipantForTheScanScreen() {
        model.createQrCode(profile(101))
        // The code's text is Base64 without line wraps. Decoding it gives the JSON of a ProfileQr,
        // whose id must be 1, the participant linked to the profile in event 101.
        val json = String(Base64.decode(model.qrCode.value!!.read(), Base64.NO_WRAP))
        assertEquals(1L, component.moshiProvider.get().adapter(ProfileQr::class.java).fromJson(json)!!.id)
    }

    @Test
    fun aProfileWithoutAParticipantHasNoCode() {
        // In event 102 the profile has no participant, so no bitmap is made and qrCode stays null.
        model.createQrCode(profile(102))
        assertNull(model.qrCode.value)
    }
}
