/*
 * Serves the contact sheet's LiveData for the current event, and on creation fills the repository
 * in two steps: bundled info, then the latest info. Each result passes through validate() and is
 * saved only if nothing throws, and a failure in one step does not stop the next.
 */
package nu.veldezo.event_core.feature.contact

import androidx.hilt.lifecycle.ViewModelInject
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import kotlinx.coroutines.launch
import app.article.TabNavigator
import nu.veldezo.event_core.data.model.ContactInfo
import repository.ContactRepository
import theme.ThemeColors

class ContactViewModel @ViewModelInject constructor(
    val contactRepository: ContactRepository,
    val settings: TabNavigator,
) : BaseViewModel() {

    /**
     * The event id is read once, when the view model is built.
     */
    val contactInfo: LiveData<ContactInfo> = contactRepository.contactInfoSource.forEvent(ThemeColors.eventId)

    init {
        // Both steps run in order in one coroutine, which is cancelled when the view model is
        // cleared.
        viewModelScope.launch {
            // Bundled contact info first, then the latest from the repository
            runCatching { contactRepository.getBundledContactInfo().validate() }
                .onSuccess { contactInfo -> contactRepository.saveContactInfo(ThemeColors.eventId, contactInfo) }

            runCatching { contactRepository.getLatestContactInfo().validate() }
                .onSuccess { contactInfo -> contactRepository.saveContactInfo(ThemeColors.eventId, contactInfo) }
        }
    }
}
