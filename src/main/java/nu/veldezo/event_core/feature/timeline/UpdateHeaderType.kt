package nu.veldezo.event_core.feature.timeline

import androidx.annotation.StringRes
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.mylaps.eventapp.euroeyescyclassics2021.R

/** The section headers of the timeline's list: their title, and the "see all" action of those that lead to a full list. */
enum class UpdateHeaderType(
    @StringRes val titleRes: Int,
    @StringRes val actionTextRes: Int?,
    val directions: NavDirections?
) {
    INFO(R.string.timeline_header_info, R.string.timeline_header_see_all, ActionOnlyNavDirections(R.id.action_timeline_to_shortcutListFragment)),
    UPDATES(R.string.timeline_header_updates, null, null),
    PARTNERS(R.string.timeline_header_partners, R.string.timeline_header_see_all, ActionOnlyNavDirections(R.id.action_timeline_to_sponsorListBottomSheetFragment)),
}
