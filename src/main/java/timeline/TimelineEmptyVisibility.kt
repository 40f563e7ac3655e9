package timeline

import android.view.View
import androidx.core.view.isVisible
import nu.veldezo.event_core.data.model.Timeline

/**
 * Shows the view only when the timeline has header components.
 */
internal class TimelineEmptyVisibility(private val timeline: Timeline) :
  (View) -> Unit {

  override fun invoke(view: View) {
    // Visible only with at least one header component; an empty header hides it.
    view.isVisible = timeline.header.isNotEmpty()
  }
}
