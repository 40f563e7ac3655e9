/*
 * Click handler for search results. It hides the keyboard using the search bar's window token,
 * then opens the participant screen by id.
 */
package app.participants

import navigation.openParticipant
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.feature.participants.SearchParticipantsFragment
import ui.hideKeyboard

class SearchItemClickLambda(
    private val bindingOwner: SearchParticipantsFragment
) : Function1<Any, Unit> {
    override fun invoke(it: Any) {
        val token = bindingOwner.binding.searchBar.getWindowToken()
        hideKeyboard(bindingOwner, token)

        // Items of any other type only close the keyboard.
        if (it is Participant) {
            openParticipant(bindingOwner.hostListener, it.id)
        }
    }
}
