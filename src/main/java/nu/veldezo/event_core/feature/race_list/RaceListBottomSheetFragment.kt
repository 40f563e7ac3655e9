package nu.veldezo.event_core.feature.race_list

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import app.extensions.viewBinding
import com.mylaps.eventapp.euroeyescyclassics2021.R
import dagger.hilt.android.AndroidEntryPoint
import nu.veldezo.event_core.databinding.FragmentRaceListBottomSheetBinding
import racelist.RaceListAdapter
import racelist.RaceListArgs
import androidx.lifecycle.n_2

/**
 * Picks a race of the current event (the ranking list and the tracking map open it): the chosen
 * race is checked, and a tapped race goes back as the result "request_selected_race" under
 * "key_selected_race" before the sheet closes.
 */
@AndroidEntryPoint
class RaceListBottomSheetFragment : Hilt_RaceListBottomSheetFragment(R.layout.fragment_race_list_bottom_sheet) {

    val binding by viewBinding(FragmentRaceListBottomSheetBinding::bind) { recycler.adapter = null }
    val viewModel by viewModels<RaceListViewModel>()

    @JvmField
    val args = navArgs<RaceListArgs>()

    lateinit var adapter: RaceListAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter = RaceListAdapter { race ->
            setFragmentResult("request_selected_race", bundleOf("key_selected_race" to race.id))
            dismiss()
        }
        binding.recycler.adapter = adapter
        // The chosen race is set before each list is submitted, so the rows bound from it check it.
        viewModel.races.observe(viewLifecycleOwner, n_2(this, 14))
    }
}
