package nu.veldezo.event_core.feature.newsletter

import androidx.hilt.lifecycle.ViewModelInject
import androidx.lifecycle.MutableLiveData
import app.extensions.mirror
import repository.ProfileRepository
import base.BaseViewModel

class NewsletterViewModel @ViewModelInject constructor(
    private val profileRepository: ProfileRepository
) : BaseViewModel() {

    /**
     * Only this view model writes the loading flag.
     */
    private val mutableLoading = MutableLiveData<Boolean>()
    /**
     * The fragment gets a read-only view and disables its buttons while it is true.
     */
    val loading = mutableLoading.mirror()

}
