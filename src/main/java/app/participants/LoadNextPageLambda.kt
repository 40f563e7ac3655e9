/*
 * Loads the next page of search results by launching SearchParticipantsPageCoroutine in the view
 * model's scope with the next link from the current pagination.
 */
package app.participants

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import nu.veldezo.event_core.feature.participants.SearchParticipantsFragment

class LoadNextPageLambda(
    private val bindingOwner: SearchParticipantsFragment
) : Function0<Unit> {
    override fun invoke() {
        val vm = bindingOwner.searchViewModel
        val pagination = vm.pagination

        // When the pagination, its links or the next link is null, the call ends without doing
        // anything, so there is never a launch without a target link.
        if (pagination != null) {
            val links = pagination.links
            if (links != null) {
                val next = links.next
                if (next != null) {
                    vm.viewModelScope.launch(block = SearchParticipantsPageCoroutine(vm, next))
                }
            }
        }
    }
}
