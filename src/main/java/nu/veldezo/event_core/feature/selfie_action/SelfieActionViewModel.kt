package nu.veldezo.event_core.feature.selfie_action

import android.content.Context
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import extensions.mirror
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import repository.SelfieRepository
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

}
