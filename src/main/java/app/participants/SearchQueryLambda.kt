/*
 * Passes each search text into the view model's queryInput, which is how the typed query reaches
 * the view model.
 */
package app.participants

import nu.veldezo.event_core.feature.participants.SearchParticipantsFragment

class SearchQueryLambda(
    private val bindingOwner: SearchParticipantsFragment
) : Function1<String, Unit> {
    override fun invoke(it: String) {
        bindingOwner.searchViewModel.queryInput.setValue(it)
    }
}
