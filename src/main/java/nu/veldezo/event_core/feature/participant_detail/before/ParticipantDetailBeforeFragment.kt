/*
 * Shows the before-event part of a participant's details: a map button that appears only when live
 * tracking is enabled, and the time left until the event starts. The time left comes from the view
 * model shared with the parent fragment.
 */
package nu.veldezo.event_core.feature.participant_detail.before

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.extensions.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import nu.veldezo.event_core.databinding.ParticipantDetailBeforeBinding
import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailViewModel
import nu.veldezo.event_core.global.Feature
import flags.FeatureFlags as EventSettings

@AndroidEntryPoint
class ParticipantDetailBeforeFragment : Hilt_ParticipantDetailBeforeFragment() {

    private val binding by viewBinding(ParticipantDetailBeforeBinding::bind)

    // Shared with the parent participant detail fragment
    private val viewModel: ParticipantDetailViewModel by viewModels({ requireParentFragment() })

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The map button is only shown when live tracking is enabled
        binding.showOnMapButton.visibility =
            if (!EventSettings.isFeatureEnabled(Feature.LIVE_TRACKING)) View.GONE else View.VISIBLE

        // Each new participant value starts an observation of loadTimeLeft. A null participant or
        // event passes a null start date.
        viewModel.participant.observe(viewLifecycleOwner) { participant ->
            viewModel.loadTimeLeft(participant?.event?.startDate).observe(viewLifecycleOwner) {
                // Every value loadTimeLeft emits replaces the shown text.
                binding.timeLeft.text = it
            }
        }
    }

    companion object
}
