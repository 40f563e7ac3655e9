/*
 * Runs the repository's getContactInfo through apiCall and reduces the outcome with dataOrNull;
 * invoke neither returns nor stores the value.
 */
package contact

import nu.veldezo.event_core.feature.contact.ContactViewModel
import app.extensions.apiCall
import app.extensions.dataOrNull

/**
 * Retrieve ContactInfo
 */
class RetrieveContactInfoCoroutine(
    private val viewModel: ContactViewModel,
) {
    suspend operator fun invoke() {
        val contactRepository = viewModel.contactRepository
        apiCall { contactRepository.getContactInfo() }.dataOrNull()
    }
}
