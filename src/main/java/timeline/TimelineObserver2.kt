package timeline

import androidx.lifecycle.Observer
import nu.veldezo.event_core.data.model.ListUpdate
import nu.veldezo.event_core.data.model.Timeline
import nu.veldezo.event_core.feature.timeline.TimelineFragment
import nu.veldezo.event_core.feature.timeline.UpdateHeaderType
import nu.veldezo.event_core.global.Feature
import app.extensions.applyForFeature

/**
 * (Re)load all adapters of the UI components.
 */
internal class TimelineObserverTest<T>(private val fragment: TimelineFragment) :
  Observer<T> {

  override fun onChanged(value: T) {
    // Null values are skipped; a non-null value of another type throws ClassCastException.
    val timeline = value as Timeline? ?: return

    // Toggle the header view for the live tracking feature
    fragment.binding.emptyStateTimeline.applyForFeature(
      arrayOf(Feature.LIVE_TRACKING), true, TimelineEmptyVisibility(timeline)
    )

    // Load timeline header items
    fragment.headerAdapter.submitList(timeline.header)

    // Load timeline update items
    with(fragment.timelineAdapter) {
      val shortcuts = timeline.shortcuts
      val updates = timeline.updates
      // The load_next row follows the pagination state read now, so pagination must be updated
      // before the timeline is posted.
      val hasNextPage = fragment.timelineViewModel.pagination?.links?.next != null

      // 1. Collect timeline items
      val items =
        mutableListOf<Any>()
            // 1. Add timeline info items including app shortcuts
            .apply {
              // Shortcuts go in as one list item after their INFO header; no shortcuts means no
              // section at all.
              if (shortcuts.isNotEmpty()) {
                add(UpdateHeaderType.INFO)
                add(shortcuts)
              }
            }
            // 2. Add timeline updates including the partners header
            .apply {
              // Show updates header even if the list is empty
              add(UpdateHeaderType.UPDATES)
              if (updates.isNotEmpty()) {
                // Convert immutable list to mutable list
                val mutableUpdates = updates.toMutableList<Any>()
                // Add partners header to the list
                val partnersIndex = mutableUpdates.indexOfFirst {
                  it is ListUpdate.Partners
                }
                // The header goes before the first Partners update only, e.g. Partners at index 3
                // puts PARTNERS at 3 and shifts it to 4.
                if (partnersIndex > -1) {
                  mutableUpdates.add(partnersIndex, UpdateHeaderType.PARTNERS)
                }
                addAll(mutableUpdates)
              } else {
                // Show updates empty item when there aren't any
                add("updates_empty")
              }
            }
            // 3. Add load next item
            .apply {
              // Added last so the loader row always sits at the bottom of the list.
              if (hasNextPage) {
                add("load_next")
              }
            }

      // 2. Load timeline items
      submitList(items)
    }
  }
}
