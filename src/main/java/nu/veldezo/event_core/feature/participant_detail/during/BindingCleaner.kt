/*
 * Clears the adapters of the mellarelStatsRecycler and splits views in a
 * ParticipantDetailDuringBinding, as a function object.
 */
package nu.veldezo.event_core.feature.participant_detail.during

import nu.veldezo.event_core.databinding.ParticipantDetailDuringBinding

object BindingCleaner : (ParticipantDetailDuringBinding) -> Unit {
  override fun invoke(binding: ParticipantDetailDuringBinding) {
    binding.mellarelStatsRecycler.adapter = null
    binding.splits.adapter = null
  }
}
