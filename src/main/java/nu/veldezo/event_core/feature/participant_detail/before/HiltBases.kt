package nu.veldezo.event_core.feature.participant_detail.before

import androidx.annotation.LayoutRes
import app.viewmodel.AppFragment
import com.mylaps.eventapp.euroeyescyclassics2021.R

/**
 * The bases that Hilt would generate for this package's screens (no Hilt processor runs). The
 * "before race" part of the participant sheet shows participant_detail_before.
 */
abstract class Hilt_ParticipantDetailBeforeFragment(@LayoutRes contentLayoutId: Int = R.layout.participant_detail_before) :
    AppFragment(contentLayoutId)
