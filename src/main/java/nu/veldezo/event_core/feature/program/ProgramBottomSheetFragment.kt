/*
 * Shows the race list in a bottom-sheet dialog that opens expanded, with a loader that stays until
 * the view model's races arrive, after which each new list goes to the adapter. The adapter is
 * created in onViewCreated, so getAdapter throws if called before that.
 */
package nu.veldezo.event_core.feature.program

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mylaps.eventapp.euroeyescyclassics2021.R
import app.extensions.viewBinding
import navigation.lazyPreferences as lazyProvider
import fragments.requestManager
import nu.veldezo.event_core.databinding.FragmentProgramBottomSheetBinding
import ui.program.RaceAdapter
import ui.program.RaceSelectHandler
import theme.ThemeColors

class ProgramBottomSheetFragment : Hilt_ProgramBottomSheetFragment(R.layout.fragment_program_bottom_sheet) {

    val binding by viewBinding(
        FragmentProgramBottomSheetBinding::bind
    ) {
        // Release the adapter together with the binding
        raceRecycler.adapter = null
    }

    val viewModel by viewModels<ProgramViewModel>()

    val provider = lazyProvider(this)

    private lateinit var adapter: RaceAdapter

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Skipping the collapsed state makes the sheet open expanded and dismiss when dragged
        // down, rather than stopping half-way.
        return super.onCreateDialog(savedInstanceState).apply {
            (this as BottomSheetDialog).behavior.skipCollapsed = true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.analytics.trackScreen()
        // Keeps the container's layout transition from also animating its parent views.
        binding.container.layoutTransition.setAnimateParentHierarchy(
            false
        )
        adapter = RaceAdapter(
            requestManager(this),
            RaceSelectHandler(this)
        )
        binding.loader.indeterminateTintList = ThemeColors.tintList()

        binding.raceRecycler.adapter = adapter

        // Visibility 8 is View.GONE and 0 is View.VISIBLE. The first emission swaps the loader for
        // the list; later ones only resubmit the races.
        viewModel.races.observe(viewLifecycleOwner) { races ->
            binding.loader.setVisibility(8)
            binding.raceRecycler.setVisibility(0)
            adapter.submitList(races)
        }
    }

    /** The NavController a tapped race opens its timetable with (RaceSelectHandler). */
    val tracker get() = provider

    /** The race list's adapter, as the shared program observer hands it the races. */
    fun getAdapter(): RaceAdapter = adapter
}
