/*
 * For each non-null participant, builds the current theme's overlay view, renders it to a bitmap
 * and shows it in the fragment's participant image. A null value leaves the image unchanged.
 */
package observers

import androidx.lifecycle.Observer
import bb.BitmapExt
import theme.ThemeColors
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.feature.share_result.ShareResultFragment

class ParticipantBitmapObserver(private val fragment: ShareResultFragment) : Observer<Participant?> {
    override fun onChanged(participant: Participant?) {

        if (participant != null) {
            val view = ThemeColors.current().getOverlayView(fragment.requireContext(), participant)

            fragment.binding.participantImage.setImageBitmap(BitmapExt.renderToBitmap(view))
        }
    }
}
