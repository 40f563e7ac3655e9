/*
 * Builds the participant search screen. On view creation it creates the race and participant
 * adapters, hooks the view's buttons, swipe refresh and scrolling to small handler objects that
 * receive this fragment, and attaches observers for the screen's view model and the activity's
 * main view model. Race and participant lists reach the adapters through those observers. The
 * block passed to viewBinding clears both adapters and the scroll listener, and the companion
 * array lets shared Java handlers reach the delegated properties.
 */
package nu.veldezo.event_core.feature.participants

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.n_2
import app.ui.ClickHandler
import com.mylaps.eventapp.euroeyescyclassics2021.R
import app.click2.ClickDispatcher
import app.click2.UiObserver
import app.article.FragmentObserver as FragmentEventObserver
import app.extensions.observeEvent
import app.extensions.viewBinding
import navigation.lazyNavController as findNavController
import fragments.viewLifecycleScope
import app.ui2.FragmentClickListener
import app.ui2.ObserverDispatcher
import nu.veldezo.event_core.databinding.FragmentFindParticipantsBinding
import nu.veldezo.event_core.feature.main.MainViewModel
import app.click.FragmentObserver
import app.participants.LoadNextPageAction
import app.participants.ParticipantAdapter
import app.participants.ParticipantClickHandler
import participants.RaceAdapter
import app.participants.RaceSelectedHandler
import app.participants.ScrollToTopListener
import app.participants.SettingsNavigationAction
import refresh.RefreshListener
import theme.ThemeColors

class FindParticipantsFragment : Hilt_FindParticipantsFragment(R.layout.fragment_find_participants) {

    val viewModel by viewModels<FindParticipantsViewModel>()

    /**
     * activityViewModels scopes this to the host activity, so every fragment of that activity
     * shares one MainViewModel.
     */
    private val mainViewModel by activityViewModels<MainViewModel>()

    /**
     * Without this rename the property getter would compile to getNavController(), which would
     * clash with the explicit getNavController() declared below.
     */
    @get:JvmName("navControllerValue")
    val navController by findNavController()

    /**
     * The block sets the recyclers' adapters and scroll listener back to null, so the views stop
     * pointing at the adapters held by this fragment.
     */
    val binding by viewBinding(FragmentFindParticipantsBinding::bind) {
        recycler.setOnScrollChangeListener(null)
        recycler.adapter = null
        raceRecycler.adapter = null
    }

    /**
     * Assigned only in onViewCreated; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var participantsAdapter: ParticipantAdapter

    lateinit var raceAdapter: RaceAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        viewModel.pagingState.trackClick()

        // Configure adapter
        raceAdapter = RaceAdapter(RaceSelectedHandler(this))
        // Both adapters are built before the binding block because that block hands them to the
        // recyclers.
        participantsAdapter = ParticipantAdapter(
            viewLifecycleScope(this),
            false,
            true,
            ParticipantClickHandler(this),
            SettingsNavigationAction(this),
            LoadNextPageAction(this),
        )

        // Configure view
        binding.apply {
            this.back.setOnClickListener(FragmentClickListener(this@FindParticipantsFragment, 7))
            // With parent animation off, layout-change animations stay inside the app bar and its
            // ancestors are not animated too.
            this.appBarLayout.layoutTransition.setAnimateParentHierarchy(false)
            this.search.apply {
                imageTintList = ThemeColors.primary
                setOnClickListener(ClickDispatcher(this@FindParticipantsFragment, 6))
            }
            this.arrow.imageTintList = ThemeColors.primary
            this.scrollToTopButton.setOnClickListener(ClickHandler(this@FindParticipantsFragment, 6))
            this.swipeRefresh.setOnRefreshListener(RefreshListener(this@FindParticipantsFragment, 3))
            this.raceRecycler.adapter = raceAdapter
            this.recycler.setOnScrollChangeListener(ScrollToTopListener(this@FindParticipantsFragment, 0))
            this.recycler.adapter = participantsAdapter
        }

        // Observe view model
        viewModel.status.observe(viewLifecycleOwner, UiObserver(this, 8))
        // Race items, with one marked as selected, reach the race adapter through this observer.
        viewModel.raceParticipants.observe(viewLifecycleOwner, n_2(this, 6))
        viewModel.visibleParticipants.observe(viewLifecycleOwner, FragmentObserver(this, 9))

        // Observed with viewLifecycleOwner, so these observers are removed when the fragment's
        // view is destroyed, not the fragment itself.
        mainViewModel.state.observe(viewLifecycleOwner, ObserverDispatcher(this, 12))

        observeEvent(mainViewModel.event, viewLifecycleOwner, FragmentEventObserver(this, 12))
    }

    /**
     * The array order is viewModel, navController, binding; reordering it changes which property a
     * positional read returns.
     */
    companion object {
        /** The delegated properties, as the shared Java click handler reads them. */
        @JvmField
        val delegatedProperties: Array<kotlin.reflect.KProperty<Any?>> = arrayOf(FindParticipantsFragment::viewModel, FindParticipantsFragment::navController, FindParticipantsFragment::binding)
    }

    /** The screen's navigation, as the shared Java click handlers (FragmentClickListener 7) take it. */
    fun getNavController(): navigation.NavigationController = navigation.NavigationController(navController)
}
