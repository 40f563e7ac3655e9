/*
 * When invoked, loads the next participants page if the view model's pagination has a next link.
 */
package app.participants

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import nu.veldezo.event_core.feature.participants.FindParticipantsFragment

class LoadNextPageAction(
    private val fragment: FindParticipantsFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.apply {
            // A null pagination, links or next link launches nothing.
            pagination?.links?.next?.also {
                viewModelScope.launch {
                    findParticipantsNextPage(it)
                }
            }
        }
    }
}
