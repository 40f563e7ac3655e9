package nu.veldezo.event_core.feature.selfie

import android.graphics.Bitmap
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import extensions.mirror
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

class SelfieViewModel(
    private val selfieRepository: SelfieRepository,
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

    val loading: MutableLiveData<Boolean> = MutableLiveData(true)

    private val mutableOverlays: MutableLiveData<List<SelfieOverlay>> = MutableLiveData()
    val overlays = mutableOverlays.combine(participant)

    private val mutableSaving: MutableLiveData<Boolean> = MutableLiveData()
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
}
