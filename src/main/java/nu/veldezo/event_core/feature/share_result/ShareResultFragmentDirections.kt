/*
 * Gives the screen its one action with no arguments, which navigates from share result to the
 * selfie screen.
 */
package nu.veldezo.event_core.feature.share_result

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.mylaps.eventapp.euroeyescyclassics2021.R

/** The share-result screen's own navigation actions. */
object ShareResultFragmentDirections {
    fun actionShareResultToSelfie(): NavDirections = ActionOnlyNavDirections(R.id.action_shareResult_to_selfie)
}
