package participant_detail.coroutines

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.mylaps.eventapp.euroeyescyclassics2021.R

/** From the participant detail sheet to the start number sheet, its input filled with [startNumber]. */
data class ParticipantNavDirections(val startNumber: String?) : NavDirections {
    override fun getActionId(): Int = R.id.action_participantDetailBottomSheetFragment_to_startNumberSheet

    override fun getArguments(): Bundle = bundleOf("runner" to startNumber)
}
