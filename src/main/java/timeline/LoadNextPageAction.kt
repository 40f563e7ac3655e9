/*
 * Fetches the next timeline page in the view model's coroutine scope. It does nothing when
 * pagination, its links or the next URL is null.
 */
package timeline

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import nu.veldezo.event_core.feature.timeline.TimelineFragment

/**
 * Listener to load the next page of the timeline.
 */
internal class LoadNextPageAction(private val fragment: TimelineFragment) : () -> Unit {

  override fun invoke() {
    with(fragment.timelineViewModel) {
      pagination?.links?.next?.let { nextPageUrl ->
        viewModelScope.launch {
          retrieveNextPage(nextPageUrl)
        }
      }
    }
  }
}
