package nu.veldezo.event_core.feature.profile

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import app.extensions.viewBinding
import app.viewmodel.AppFragment
import com.mylaps.eventapp.euroeyescyclassics2021.R
import navigation.lazyNavController
import nu.veldezo.event_core.databinding.FragmentEventProfileBinding
import timeline.UpdatesAdapter

/**
 * The profile page of an event the profile has joined: its action button and its latest activity
 * in the event, with pull-to-refresh.
 */
class EventProfileFragment : AppFragment(R.layout.fragment_event_profile) {

    val binding by viewBinding(FragmentEventProfileBinding::bind) {
        activityRecycler.adapter = null
    }

    /** Scoped to the profile tab, whose view model this page shares. */
    val viewModel: ProfileViewModel by viewModels({ requireParentFragment() })

    val navController by lazyNavController()

    @JvmField
    val activityAdapter = UpdatesAdapter({}, {}, null, null)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.activityRecycler.adapter = activityAdapter
        binding.actionButton.setOnClickListener { viewModel.onActionClicked() }
        binding.swipeRefresh.setOnRefreshListener {
            viewModel.refreshProfile(true)
            viewModel.retrieveActivity()
        }

        viewModel.uiState.observe(viewLifecycleOwner) { binding.swipeRefresh.isRefreshing = it.isRefreshing }
        // The header and the list show together, for the latest update only.
        viewModel.listUpdates.observe(viewLifecycleOwner) { updates ->
            binding.activityHeader.isVisible = updates.isNotEmpty()
            binding.activityRecycler.isVisible = updates.isNotEmpty()
            updates.firstOrNull()?.let { activityAdapter.submitList(listOf(it)) }
        }
        viewModel.retrieveActivity()
    }
}
