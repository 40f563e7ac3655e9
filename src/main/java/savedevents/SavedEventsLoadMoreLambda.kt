/*
 * A load-more callback that launches RetrieveNextPageCoroutine in the view model's scope, using
 * the stored pagination's next link.
 */
package savedevents

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import nu.veldezo.event_core.feature.saved_events.SavedEventsFragment

class SavedEventsLoadMoreLambda(
    val fragment: SavedEventsFragment,
) : () -> Unit {
    override fun invoke() {
        val viewModel = fragment.viewModel
        val nextPageUrl = viewModel.pagination?.links?.next
        // Without a next link, or before any pagination is stored, nothing is launched.
        if (nextPageUrl != null) {
            viewModel.viewModelScope.launch(block = RetrieveNextPageCoroutine(viewModel, nextPageUrl))
        }
    }
}
