package repository

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import app.extensions.apiCall
import app.extensions.dataOrNull
import app.network.api.SelfieApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import mh.Resource
import nu.veldezo.event_core.data.model.SelfieOverlay
import okhttp3.MultipartBody
import theme.ThemeColors
import java.io.File
import java.net.URL
import java.util.concurrent.ConcurrentHashMap

/** Selfies of the current event: the overlays to frame them with, uploads, removal and sharing. */
class SelfieRepository(private val api: SelfieApi) {

    private val eventId: Long get() = ThemeColors.currentEventId()
    private val overlays = ConcurrentHashMap<Long, List<SelfieOverlay>>()

    /** The kept overlays, else loaded ones; empty where loading fails. */
    suspend fun getOverlays(): List<SelfieOverlay> = overlays[eventId] ?: apiCall { fetchOverlays() }.dataOrNull().orEmpty()

    /** Loads and keeps the overlays; throws where the call fails. */
    suspend fun fetchOverlays(): List<SelfieOverlay> = api.getSelfieOverlays(eventId).also { overlays[eventId] = it }

    /** Sends the parts of the selfie form (image, allow_event_use); throws where the call fails. */
    suspend fun uploadSelfie(body: MultipartBody) = api.uploadSelfies(body.parts, eventId)

    suspend fun removeSelfie(id: Long): Resource<Unit> = apiCall { api.deleteSelfie(id, eventId) }

    /** Downloads the image at [url] into the cache, shared through the app's FileProvider. */
    suspend fun downloadSelfie(context: Context, url: String): Uri = withContext(Dispatchers.IO) {
        val file = File(context.cacheDir, "shared_selfie.jpg")
        URL(url).openStream().use { input -> file.outputStream().use { input.copyTo(it) } }
        FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", file)
    }
}
