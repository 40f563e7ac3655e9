/*
 * Writes each non-null subtitle string into the detail fragment's subtitle view; a null emission
 * leaves the previous text in place.
 */
package participant

import androidx.lifecycle.Observer
import nu.veldezo.event_core.feature.participant_detail.during.ParticipantDetailDuringFragment

class SubtitleObserver(
    private val fragment: ParticipantDetailDuringFragment
) : Observer<String?> {
    override fun onChanged(it: String?) {
        if (it == null) return
        fragment.binding.subtitle.text = it
    }
}
