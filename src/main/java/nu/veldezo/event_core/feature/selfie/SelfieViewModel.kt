package nu.veldezo.event_core.feature.selfie

import android.graphics.Bitmap
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.extensions.mirror
import files.FileHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import livedata.combine
import rj.Logger
import nu.veldezo.event_core.data.model.SelfieOverlay
import preferences.PreferencesRepository
import repository.ParticipantsRepository as EventRepository
import repository.SelfieRepository
import base.BaseViewModel
import java.io.FileOutputStream
import analytics.Analytics
import kotlinx.coroutines.flow.first
import selfie.ImageUriHandler
import selfie.PhotoUriHandler
import selfie.sendSelfie
import java.io.ByteArrayOutputStream

class SelfieViewModel(
    val selfieRepository: SelfieRepository,
    private val participantsRepository: EventRepository,
    private val dataSource: PreferencesRepository?
) : BaseViewModel() {

    // Cached selfie uri
    var cachedUri: Uri? = null

    private val mutableBitmap = MutableLiveData<Bitmap>()
    val bitmap: MutableLiveData<Bitmap> = mutableBitmap

    private val mutableTempUri = MutableLiveData<Uri>()
    val tempUri: LiveData<Uri> = mutableTempUri.mirror()

    private val mutableSavedUri = MutableLiveData<Uri>()
    val savedUri: LiveData<Uri> = mutableSavedUri.mirror()

    var selectedOverlay: SelfieOverlay? = null

    private val mutableParticipantId: MutableLiveData<Long> = MutableLiveData()
    /**
     * A null participant id is looked up as -1.
     */
    val participant = mutableParticipantId.switchMap { participantId: Long? ->
        participantsRepository.getParticipant(participantId ?: -1)
    }

    /** The participant whose result the dynamic overlays show: the profile's own. */
    fun setParticipantId(participantId: Long) {
        mutableParticipantId.value = participantId
    }

    val loading: MutableLiveData<Boolean> = MutableLiveData(true)

    val mutableOverlays: MutableLiveData<List<SelfieOverlay>> = MutableLiveData()
    val overlays = mutableOverlays.combine(participant)

    val mutableSaving: MutableLiveData<Boolean> = MutableLiveData()
    val saving: LiveData<Boolean> = mutableSaving.mirror()

    init {
        viewModelScope.launch {
            mutableOverlays.postValue(selfieRepository.getOverlays())
        }
    }

    /**
     * Writes the capture to a JPEG file only once and hands its uri to the callback. Later calls
     * reuse that uri. If there is no cached uri and the bitmap is null, nothing is written and the
     * callback never fires.
     */
    fun saveImageTemp(captureBitmap: Bitmap?, onSaveResult: ((Uri) -> Unit)?) {
        val uri = cachedUri
        if (uri == null) {
            if (captureBitmap != null) {
                viewModelScope.launch(Dispatchers.IO) {
                    prepareSave()
                    try {

                        val imageFile = FileHelper.createImageFile()

                        val stream = FileOutputStream(imageFile)
                        // JPEG quality 98 on the 0 to 100 scale.
                        captureBitmap.compress(Bitmap.CompressFormat.JPEG, 98, stream)
                        stream.close()
                        val imageUri = FileHelper.getUri(imageFile)

                        // Once set, later calls skip the file write and return this uri at once.
                        cachedUri = imageUri

                        // Switch to the main thread so the callback can touch views.
                        withContext(Dispatchers.Main) {
                            onSaveResult?.invoke(imageUri)
                        }
                    } catch (e: Exception) {
                        Logger.d(e)
                    }
                    // Runs after both a successful save and a logged failure.
                    finishSave()
                }
            }
        } else {
            onSaveResult?.invoke(uri)
        }
    }

    // selfie: the members that the selfie screen and the helpers of package selfie use

    /** The screen's analytics: the factory hands it in as the third dependency. */
    val analytics: Analytics get() = requireNotNull(dataSource)

    /** The finished selfie (the [bitmap] the screen shows); null while the camera runs. */
    val mutablePhoto: MutableLiveData<Bitmap> get() = mutableBitmap

    /** Whether the event may use the uploaded selfie (the allow_event_use consent); off until given. */
    val mutableAllowEventUse = MutableLiveData(false)

    private val mutableSending = MutableLiveData(false)
    val sending: LiveData<Boolean> = mutableSending

    fun setTempUri(uri: Uri) {
        mutableTempUri.value = uri
    }

    fun setSavedUri(uri: Uri) {
        mutableSavedUri.value = uri
    }

    /** A new picture is being made: the loader shows until it is saved, and the old temp file is not reused. */
    fun onProcessingStarted() {
        cachedUri = null
        showLoading()
    }

    /** Saves the finished selfie as a JPEG file, which sharing uses too; its uri goes to [savedUri]. */
    fun savePhoto() = saveImageTemp(mutableBitmap.value, PhotoUriHandler(this))

    /** The saved selfie's uri (written first where it is not yet) goes to [tempUri], for sharing. */
    fun shareSelfie() = saveImageTemp(mutableBitmap.value, ImageUriHandler(this))

    /** Suspends while a picture is being made and saved. */
    suspend fun awaitReady() {
        _loadingState.first { !it }
    }

    /** Uploads the selfie with the consent given; [saving] turns true once the server has it. */
    fun upload() {
        val photo = mutableBitmap.value ?: return
        mutableSending.value = true
        viewModelScope.launch {
            val bytes = withContext(Dispatchers.Default) {
                ByteArrayOutputStream().also { photo.compress(Bitmap.CompressFormat.JPEG, 98, it) }.toByteArray()
            }
            sendSelfie(bytes)
        }
    }

    fun finishSending() {
        mutableSending.value = false
    }

    /** Drops the picture, so that the camera runs again. */
    fun retake() {
        cachedUri = null
        mutableBitmap.value = null
    }
}
