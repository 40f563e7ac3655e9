package nu.veldezo.event_core.feature.selfie_action

import android.content.Context
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.extensions.mirror
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import repository.SelfieRepository
import nu.veldezo.shared.data.network.Status
import base.BaseViewModel

class SelfieActionViewModel(
    private val selfieRepository: SelfieRepository
) : BaseViewModel() {

    var cachedUri: Uri? = null

    val mutableUri = MutableLiveData<Uri>()
    val uri: LiveData<Uri> = mutableUri.mirror()

    private val mutableBusy = MutableLiveData<Boolean>()
    val busy: LiveData<Boolean> = mutableBusy.mirror()

    /**
     * viewModelScope runs on the main thread, so the busy flag can be set directly here.
     */
    fun remove() {
        viewModelScope.launch {
            mutableBusy.value = true

            selfieRepository.removeSelfie()

            mutableBusy.value = false
        }
    }

    fun share(imageUrl: String, context: Context) {
        // Reuse the uri of an earlier share
        val sharedUri = cachedUri
        if (sharedUri != null) {
            mutableUri.postValue(sharedUri)
            return
        }
        // The download runs on the IO dispatcher, so values are posted rather than set.
        viewModelScope.launch(Dispatchers.IO) {
            mutableBusy.postValue(true)
            val imageUri = selfieRepository.downloadSelfie(context, imageUrl)
            // Later shares post this uri again without downloading.
            cachedUri = imageUri
            mutableUri.postValue(imageUri)
            mutableBusy.postValue(false)
        }
    }


    // selfie: the selfie the sheet acts on, and its removal

    /** The id of the selfie the sheet is for (its selfieId argument). */
    var selfieId = -1L

    private val mutableRemoved = MutableLiveData<Long>()

    /** The id of the selfie once the server has removed it. */
    val removed: LiveData<Long> = mutableRemoved

    /** What [remove] calls: removes the sheet's selfie, telling [removed] where that succeeds. */
    private suspend fun SelfieRepository.removeSelfie() {
        val id = selfieId
        if (removeSelfie(id).status == Status.SUCCESS) mutableRemoved.value = id
    }
}
