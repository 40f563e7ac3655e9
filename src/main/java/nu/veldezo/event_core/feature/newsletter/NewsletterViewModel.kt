package nu.veldezo.event_core.feature.newsletter

import androidx.hilt.lifecycle.ViewModelInject
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.extensions.mirror
import repository.ProfileRepository
import base.BaseViewModel
import kotlinx.coroutines.launch
import ph.LiveEvent
import preferences.UnitPreferences
import theme.ThemeColors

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

    private val mutableEvents = LiveEvent<Boolean>()

    /** Once the sheet is done: true when the event's newsletter was subscribed to, false when skipped. */
    val events: LiveData<Boolean> = mutableEvents

    /** Subscribes the profile to the current event's newsletter; a failed request leaves the sheet open. */
    fun subscribe() {
        viewModelScope.launch {
            mutableLoading.value = true
            val result = profileRepository.updateNewsletter(true)
            mutableLoading.value = false
            if (result.data != null) mutableEvents.value = true
        }
    }

    /** Whether the prompt may show again for the current event ("newsletter_asked" holds the events it may not). */
    fun setAskForNewsletter(ask: Boolean) {
        val eventId = ThemeColors.currentEventId()
        val asked = UnitPreferences.getIds() - eventId
        UnitPreferences.setIds(if (ask) asked else asked + eventId)
        if (!ask) mutableEvents.value = false
    }

}
