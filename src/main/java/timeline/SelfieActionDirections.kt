/*
 * Navigation target for the selfie action bottom sheet opened from the timeline. The action id
 * selects the destination, and the bundle carries the image URL and selfie id under fixed keys
 * that the destination reads.
 */
package timeline

import android.os.Bundle
import androidx.navigation.NavDirections
import com.mylaps.eventapp.euroeyescyclassics2021.R

data class SelfieActionDirections(
  val imageUrl: String,
  val selfieId: Long
) : NavDirections {
  override fun getActionId(): Int = R.id.action_timeline_to_selfieActionBottomSheetFragment

  override fun getArguments(): Bundle =
    run {
      val result = Bundle()
      result.putString("imageUrl", this.imageUrl)
      result.putLong("selfieId", this.selfieId)
      return result
    }

  override fun toString(): String =
    "ActionTimelineToSelfieActionBottomSheetFragment(imageUrl=$imageUrl, selfieId=$selfieId)"
}
