package nu.veldezo.event_core.feature.profile

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.extensions.viewBinding
import app.viewmodel.AppFragment
import com.mylaps.eventapp.euroeyescyclassics2021.R
import navigation.lazyNavController
import nu.veldezo.event_core.databinding.FragmentEventProfileBinding
import timeline.UpdatesAdapter
import androidx.lifecycle.n_2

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
        viewModel.listUpdates.observe(viewLifecycleOwner, n_2(this, 10))
        viewModel.retrieveActivity()
    }

    companion object {
        /** The delegated properties, as the shared Java click handler reads them. */
        @JvmField
        val delegatedProperties: Array<kotlin.reflect.KProperty<Any?>> = arrayOf(EventProfileFragment::binding, EventProfileFragment::viewModel, EventProfileFragment::navController)
    }
}
