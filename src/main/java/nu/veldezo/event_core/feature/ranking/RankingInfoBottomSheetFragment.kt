package nu.veldezo.event_core.feature.ranking

import android.os.Bundle
import android.view.View
import app.extensions.viewBinding
import com.mylaps.eventapp.euroeyescyclassics2021.R
import dagger.hilt.android.AndroidEntryPoint
import nu.veldezo.event_core.databinding.FragmentRankingInfoBottomSheetBinding

/** What the rankings show (the ranking list's info button opens it); the close button dismisses it. */
@AndroidEntryPoint
class RankingInfoBottomSheetFragment : Hilt_RankingInfoBottomSheetFragment(R.layout.fragment_ranking_info_bottom_sheet) {

    val binding by viewBinding(FragmentRankingInfoBottomSheetBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.close.setOnClickListener { dismiss() }
    }
}
