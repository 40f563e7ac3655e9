/*
 * Fills the live participant detail screen from each non-null Participant. It shows the overall
 * and gender positions with their field sizes, the live-tracking and rankings controls passed
 * through applyForFeature, the formatted start time and a timing disclaimer. Every emission also
 * starts a new SubtitleLoader-backed liveData and observes it with SubtitleObserver on the view
 * lifecycle, which writes the subtitle once it arrives.
 */
package participant

import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.liveData
import com.mylaps.eventapp.euroeyescyclassics2021.R
import app.extensions.applyForFeature
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.RaceStartType
import nu.veldezo.event_core.data.model.RaceStats
import nu.veldezo.event_core.feature.participant_detail.during.ParticipantDetailDuringFragment
import nu.veldezo.event_core.global.Feature
import nu.veldezo.shared.data.model.Gender
import sd.DateFormatter
import participant_detail.coroutines.SubtitleLoader

/**
 * Observes the participant and maps it to the UI
 */
class ParticipantObserver(
    private val fragment: ParticipantDetailDuringFragment
) : Observer<Participant?> {
    override fun onChanged(participant: Participant?) {
        if (participant == null) return
        val gender = participant.gender
        val positions = participant.positions
        // Without a race the stats fall back to an empty RaceStats. Null counts then show as 0 in
        // the descriptions, and a missing position shows as a dash.
        val stats = participant.race?.stats ?: RaceStats()
        fragment.binding.overallPosition.text = positions.overall?.toString() ?: "-"
        fragment.binding.overallPositionDescription.text = fragment.getString(
            R.string.participant_detail_overall_position_description,
            stats.participants?.toInt() ?: 0
        )
        fragment.binding.gender.text = positions.gender?.toString() ?: "-"
        // Only male and female get a description; any other gender gets an empty string, and both
        // gender views are hidden below.
        fragment.binding.genderDescription.text = when (gender) {
            Gender.MALE -> fragment.getString(
                R.string.participant_detail_gender_position_male_description,
                stats.males?.toInt() ?: 0
            )
            Gender.FEMALE -> fragment.getString(
                R.string.participant_detail_gender_position_female_description,
                stats.females?.toInt() ?: 0
            )
            else -> ""
        }
        fragment.binding.gender.isVisible = gender == Gender.MALE || gender == Gender.FEMALE
        fragment.binding.genderDescription.isVisible = gender == Gender.MALE || gender == Gender.FEMALE

        fragment.binding.liveTrackingButton.applyForFeature(arrayOf(Feature.LIVE_TRACKING), true) {
            // A participant who cannot be tracked keeps the button disabled and sees the disabled
            // notice instead.
            isEnabled = participant.trackable
            setOnClickListener {
                fragment.onLiveTrackingClicked(participant)
            }
        }
        fragment.binding.liveTrackingDisabled.applyForFeature(arrayOf(Feature.LIVE_TRACKING), true) {
            isVisible = !participant.trackable
        }
        fragment.binding.startTime.text = fragment.getString(
            R.string.participant_detail_statistics_start_time,
            DateFormatter.formatTime(participant.startTime)
        )
        fragment.binding.rankings.applyForFeature(arrayOf(Feature.RANKINGS), true) {
            setOnClickListener {
                fragment.onRankedListClicked(participant)
            }
        }
        fragment.binding.disclaimer.setText(
            when (participant.race?.startType ?: RaceStartType.GUNTIME) {
                RaceStartType.GUNTIME -> R.string.participant_detail_data_disclaimer_guntime
                RaceStartType.CHIPTIME -> R.string.participant_detail_data_disclaimer_chiptime
            }
        )
        val viewModel = fragment.viewModel
        // Each emission registers another observer on a fresh liveData, so every participant
        // update loads the subtitle again.
        liveData(block = SubtitleLoader(viewModel, null))
            .observe(fragment.viewLifecycleOwner, SubtitleObserver(fragment))
    }
}
