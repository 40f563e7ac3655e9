/*
 * Loads the next timeline page and appends its updates to the view model's current timeline. A
 * failed or empty call returns early and leaves both pagination and timeline untouched.
 */
package timeline

import app.extensions.apiCall
import app.extensions.dataOrNull
import nu.veldezo.event_core.data.model.ListUpdate
import nu.veldezo.event_core.feature.timeline.TimelineViewModel
import repository.NextPageRequest

class RetrieveNextPageCoroutine(
    private val viewModel: TimelineViewModel,
    private val nextPage: String
) {
    suspend operator fun invoke() {
        // Make API call
        val response =
            apiCall(NextPageRequest(viewModel.timelineRepository, nextPage, null)).dataOrNull() ?: return
        // Pagination is replaced even when no timeline is loaded yet; in that case the fetched
        // updates are dropped.
        viewModel.pagination = response.pagination

        // Append the new page to the updates of the current timeline
        val newUpdates: List<ListUpdate> = response.updates
        viewModel.timeline.value?.let { currentTimeline ->
            val updatedList = ArrayList<ListUpdate>()
            // Existing updates stay first and the new page follows, e.g. 20 loaded plus 10 fetched
            // gives 30 in that order.
            updatedList.addAll(currentTimeline.updates)
            updatedList.addAll(newUpdates)
            viewModel.mutableTimeline.value = currentTimeline.copy(updates = updatedList)
        }
    }
}
