/*
 * Shows the following list from FollowingViewModel and relies on MainViewModel for unfollowing.
 * onViewCreated attaches the adapter and swipe handling and sets refresh, close and scroll-up
 * handling. It then observes loading, the list, the empty flag and the back event on the view
 * lifecycle. A swipe hands the swiped participant and a row-redraw callback to
 * MainViewModel.unfollowParticipant. Closing goes through the view model's one-shot event to
 * navigateUp.
 */
package nu.veldezo.event_core.feature.following

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.extensions.viewBinding
import app.ui.listeners.SwipeCallback
import com.mylaps.eventapp.euroeyescyclassics2021.R
import dagger.hilt.android.AndroidEntryPoint
import following.FollowingItemClickHandler
import following.ItemTouchStateHandler
import kotlin.reflect.KProperty
import navigation.lazyNavController
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.databinding.FragmentFollowingBinding
import nu.veldezo.event_core.feature.main.MainViewModel
import androidx.lifecycle.n_2

/**
 * Everyone this device follows, under the event each takes part in: pull to refresh, swipe a
 * participant to unfollow (after the main view model's question), tap a participant for its detail
 * sheet or an event for the event's.
 */
@AndroidEntryPoint
class FollowingFragment : Hilt_FollowingFragment(R.layout.fragment_following) {

    val binding by viewBinding(FragmentFollowingBinding::bind)
    val viewModel: FollowingViewModel by viewModels()
    val mainViewModel: MainViewModel by activityViewModels()
    val navController by lazyNavController()

    /**
     * Created with the fragment rather than the view, so the same adapter and its current list are
     * set on each new RecyclerView.
     */
    @JvmField val participantsAdapter = FollowingAdapter(FollowingItemClickHandler(this))

    /** Swiping a participant asks to unfollow; cancelling brings the row back. */
    @JvmField val itemTouchHelper = SwipeCallback(object : SwipeCallback.SwipeListener {
        override fun onSwipe(viewHolder: RecyclerView.ViewHolder, direction: Int, position: Int) {
            // Taken from the holder, so the index matches the adapter's current list.
            val index = viewHolder.bindingAdapterPosition
            // An out-of-range index or an event row stops here.
            val participant = participantsAdapter.currentList.getOrNull(index) as? Participant ?: return
            // notifyItemChanged rebinds the row at index, which puts a swiped row back in place.
            mainViewModel.unfollowParticipant(requireContext(), participant) { participantsAdapter.notifyItemChanged(index) }
        }
    })

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recycler.adapter = participantsAdapter
        // A new ItemTouchHelper is built and attached to each new RecyclerView.
        ItemTouchHelper(itemTouchHelper).attachToRecyclerView(binding.recycler)
        binding.close.setOnClickListener { viewModel.navigateBack() }
        binding.swipeRefreshLayout.setOnRefreshListener { viewModel.refresh() }
        // Pull-to-refresh starts only at the list's top, because canScrollVertically(-1) is true
        // while content remains above.
        binding.swipeRefreshLayout.setOnChildScrollUpCallback { _, _ -> binding.recycler.canScrollVertically(-1) }

        viewModel.loadingState.observe(viewLifecycleOwner, n_2(this, 3))
        // ItemTouchStateHandler is the commit callback, so it receives TYPE_EVENT after each list
        // update.
        viewModel.participants.observe(viewLifecycleOwner) { participantsAdapter.submitParticipants(it, ItemTouchStateHandler(this)) }
        // The scroll container shows only while no one is followed.
        viewModel.hasParticipants.observe(viewLifecycleOwner) { binding.scrollContainer.isVisible = !it }
        // The event fires once per navigateBack, so a new view does not close again.
        viewModel.navigateBackEvent.observe(viewLifecycleOwner) { close() }
    }

    fun close() {
        navController.navigateUp()
    }

    companion object {
        @JvmField
        val delegatedProperties: Array<KProperty<Any?>> = arrayOf(FollowingFragment::binding, FollowingFragment::viewModel)
    }
}
