/*
 * Turns a captured photo into the final selfie inside the view model's scope: it undoes the
 * reported rotation, mirrors front-camera shots, loads the selected overlay image on the IO
 * dispatcher and, for dynamic overlays, renders the participant's overlay view. The photo is
 * combined with the static overlay, and that result with the dynamic overlay, before it is
 * published to mutablePhoto, tracked and saved. The camera mode and overlay are read when invoke
 * runs, so a change made while processing does not affect this photo.
 */
package selfie

import android.graphics.Bitmap
import android.graphics.Matrix
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.viewModelScope
import bb.BitmapExt
import analytics.AnalyticsEvent
import analytics.AnalyticsParams
import coil.imageLoader
import coil.request.ImageRequest
import theme.ThemeColors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import nu.veldezo.event_core.feature.selfie.SelfieFragment
import cameradevice.CapturedPhoto
import app.util.UiUtils
import rj.Logger

class PhotoResultHandler(val fragment: SelfieFragment) : (CapturedPhoto?) -> Unit {
    override fun invoke(photo: CapturedPhoto?) {
        // With no photo, onProcessingStarted is never called and nothing is saved.
        if (photo == null) return

        val viewModel = fragment.viewModel
        val context = fragment.requireContext()
        val camera = fragment.cameraMode
        val overlay = viewModel.selectedOverlay

        viewModel.viewModelScope.launch {
            viewModel.onProcessingStarted()

            // Undo the rotation reported with the photo
            val source = UiUtils.asBitmap(photo.image)
            val matrix = Matrix()
            matrix.postRotate(-photo.rotationDegrees.toFloat())
            // Example: a 4000x3000 source reported at 90 degrees is rotated by -90, giving a
            // 3000x4000 bitmap; the true flag filters the resampled pixels.
            var bitmap = Bitmap.createBitmap(source, 0, 0, source.width, source.height, matrix, true)

            // Mirror photos taken with the front camera
            bitmap = when (camera) {
                is CameraMode.Front -> {
                    val mirror = Matrix()
                    // Scaling x by -1 flips left to right, and createBitmap shifts the mapped
                    // bounds back to the origin, so the size stays the same.
                    mirror.preScale(-1f, 1f)
                    Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, mirror, true)
                }
                is CameraMode.Back -> bitmap
            }

            val overlayUrl = overlay?.imageUrl
            // Load the overlay image on the IO dispatcher
            val overlayBitmap = withContext(Dispatchers.IO) {
                if (overlayUrl.isNullOrEmpty()) return@withContext null
                val request = ImageRequest.Builder(context).data(overlayUrl).build()
                val drawable = context.imageLoader.execute(request).drawable
                // The drawable is forced to 1024x1024 whatever its aspect; an empty or null URL,
                // or a result without a drawable, leaves this layer null.
                if (drawable != null) UiUtils.asBitmap(drawable.toBitmap(1024, 1024)) else null
            }

            val participant = viewModel.participant.value
            // Both checks are needed because the overlay view is built from the participant's
            // data.
            val dynamicOverlay = if (overlay?.isDynamic == true && participant?.overlayDetails != null) {
                UiUtils.asBitmap(BitmapExt.renderToBitmap(ThemeColors.dynamicOverlayData().getOverlayView(context, participant)))
            } else {
                null
            }

            val result = BitmapExt.combine(BitmapExt.combine(bitmap, overlayBitmap), dynamicOverlay)
            viewModel.mutablePhoto.value = result
            // The overlay name is null when no overlay was selected.
            viewModel.analytics.tracker.track(AnalyticsEvent("selfie_made_photo", AnalyticsParams.OverlayName(overlay?.name)))
            Logger.log("SELFIE | Processing done. Saving started.")
            viewModel.savePhoto()
        }
    }
}
