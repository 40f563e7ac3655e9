package selfie

import app.extensions.apiCall
import app.extensions.dataOrNull
import nu.veldezo.event_core.feature.selfie.SelfieViewModel
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.util.UUID

/**
 * Sends the selfie to the API.
 *
 * @param imageBytes The image data as a byte array.
 */
suspend fun SelfieViewModel.sendSelfie(imageBytes: ByteArray) {
    // Suspends until the view model is ready, before any part of the request is built.
    awaitReady()

    val allowEventUse = mutableAllowEventUse.value ?: false

    val requestBody = imageBytes.toRequestBody("image/*".toMediaType())
    val bodyParts = mutableListOf<MultipartBody.Part>()

    // Add the allow event use parameter
    bodyParts.add(MultipartBody.Part.createFormData("allow_event_use", null, allowEventUse.toString().toRequestBody()))

    // Add the image part
    bodyParts.add(MultipartBody.Part.createFormData("image", "image", requestBody))

    // Each upload gets a random UUID as its multipart boundary.
    val request = MultipartBody.Builder(UUID.randomUUID().toString())
        .setType(MultipartBody.FORM)
        .apply { bodyParts.forEach { addPart(it) } }
        .build()

    // mutableSaving only becomes true when the upload returns data.
    apiCall { selfieRepository.uploadSelfie(request) }.dataOrNull()?.let {
        mutableSaving.value = true
    }

    // Runs whether or not the upload returned data.
    finishSending()
}
