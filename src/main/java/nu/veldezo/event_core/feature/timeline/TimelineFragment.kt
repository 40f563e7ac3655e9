/*
 * Shows one event's timeline on a swipe-to-refresh root, with an app bar holding a following
 * strip, a header list and the updates list. The event id is resolved once. On that event's first
 * launch, onCreate blocks to sync and recolor before the view exists. onViewCreated builds three
 * adapters whose handlers are given the fragment, then binds view-model LiveData to views. Swipes,
 * timer ticks and live participant events all post true to the view model's refresh, and one
 * observer handles it; preferences keep the opened event ids and a one-time discovery flag.
 */
package nu.veldezo.event_core.feature.timeline

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.navArgs
import com.google.android.material.appbar.AppBarLayout
import com.mylaps.eventapp.euroeyescyclassics2021.R
import app.extensions.postTrue
import app.extensions.putPreference
import app.extensions.viewBinding
import app.extensions.applyForFeature as showForFeatures
import fragments.imageLoader
import navigation.lazyNavController
import app.timeline.TimelineHeaderAdapter
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import notifications.NotificationBadge
import notifications.NotificationSettings
import nu.veldezo.event_core.data.model.ListUpdate
import nu.veldezo.event_core.databinding.FragmentTimelineBinding
import nu.veldezo.event_core.feature.main.MainViewModel
import nu.veldezo.event_core.global.Feature
import preferences.UnitPreferences as Preferences
import refresh.RefreshTimer
import config.SessionStore
import sync.awaitValue
import theme.EventColors
import timeline.FavoritesFeatureAction
import timeline.FindParticipantsNavigation
import timeline.FollowingAdapter
import timeline.FollowingFeatureAction
import timeline.LoadNextPageAction
import timeline.OpenProfileAction
import timeline.ParticipantClickHandler
import timeline.ParticipantStartedHandler
import timeline.RoundedOutlineProvider
import timeline.SettingsNavigation
import timeline.SpacingItemDecoration
import timeline.TimelineArgs
import timeline.TimelineHeaderClickHandler
import timeline.TimelineObserver
import timeline.TimelineObserverTest
import timeline.UpdateItemClickHandler
import timeline.UpdatesAdapter
import kotlin.reflect.KProperty
import androidx.lifecycle.n_2
import observers.SwitchObserver

class TimelineFragment :
    Hilt_TimelineFragment(R.layout.fragment_timeline),
    AppBarLayout.OnOffsetChangedListener {

    /**
     * The block handed to viewBinding detaches the offset listener, the refresh listener and all
     * three adapters, so the views no longer reference this fragment or its adapters through them.
     */
    val binding: FragmentTimelineBinding by viewBinding(FragmentTimelineBinding::bind) {
        appBarLayout.removeOnOffsetChangedListener(this@TimelineFragment)
        root.setOnRefreshListener(null)
        followingRecycler.adapter = null
        recycler.adapter = null
        headerRecycler.adapter = null
    }

    val timelineViewModel by viewModels<TimelineViewModel>()
    private val mainViewModel by activityViewModels<MainViewModel>()
    val navController by lazyNavController()
    private val args by navArgs<TimelineArgs>()

    // Event from the arguments, else the last selected event
    private val eventId by lazy {
        // Each source has its own empty marker: -1 for the argument and the stored selection, 0
        // for the current event id. For example, argument -1 with stored 42 gives 42, and when
        // nothing is found the result is -1. Being lazy, the value is fixed at its first read in
        // onCreate.
        args.eventId.takeIf { it != -1L }
            ?: Preferences.defaultPreferences.getLong("selected_event_id", -1L).takeIf { it != -1L }
            // A one-event start stores no selection: the tab's timeline, made without arguments, takes the shown event.
            ?: theme.ThemeColors.currentEventId().takeIf { it != 0L }
            ?: -1L
    }
    /**
     * These adapters are assigned only in onViewCreated, so any handler reaching them earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var followingAdapter: FollowingAdapter
    lateinit var headerAdapter: TimelineHeaderAdapter
    lateinit var timelineAdapter: UpdatesAdapter
    lateinit var notificationAdapter: SessionStore

    /** The following strip's adapter, as its handlers name it. */
    val participantAdapter: FollowingAdapter get() = followingAdapter

    /** The navigation, as the profile handlers call for it. */
    @JvmName("navControllerOf")
    fun getNavController() = navController

    private val rootDestinationIds = listOf(
        R.id.timeline,
        R.id.explore,
        R.id.ranking_list,
        R.id.zalveZoFragment,
        R.id.searchRankingFragment,
        R.id.profile,
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Remove a deleted selfie from the timeline
        setFragmentResultListener("selfie_removed") { _, data ->
            val selfieId = data.getLong("extra_selfie_id", -1L)
            // -1 is both the default for a missing extra and the "no selfie" value, so such
            // results are ignored.
            if (selfieId != -1L) {
                // If no timeline has loaded yet, the removal is dropped rather than deferred.
                val timeline = timelineViewModel.timeline.value
                if (timeline != null) {
                    val updates = timeline.updates.toMutableList()
                    // Only the first Selfie with that id is removed; a list without it is left
                    // untouched.
                    val index = updates.indexOfFirst { it is ListUpdate.Selfie && it.id == selfieId }
                    if (index != -1) {
                        updates.removeAt(index)
                        // A copied timeline is assigned synchronously through mutableTimeline, so
                        // the timeline observer redraws without the removed item.
                        timelineViewModel.mutableTimeline.value = timeline.copy(updates = updates)
                    }
                }
            }
        }

        // Update the event colors when needed
        if (EventColors.isFirstLaunchForEvent(eventId)) {
            // runBlocking holds the main thread until awaitValue(false) on the sync manager
            // returns and the event is fetched, so the colors change before any view is inflated.
            runBlocking {
                mainViewModel.syncManager.awaitValue(false)

                // Fetch complete event
                val event = timelineViewModel.eventRepository.getEvent(eventId)
                // When the event cannot be fetched, the current colors stay as they are.
                if (event != null) {
                    EventColors.updateEventColors(event)
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()

        val viewModel = timelineViewModel
        // Launched in the view model's scope, this refresh outlives the fragment stopping, and it
        // runs again on every onStart, including a return from the back stack.
        viewModel.viewModelScope.launch { viewModel.refreshTimeline() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        timelineViewModel.analytics.trackScreen()

        // Every handler is constructed with this fragment.
        followingAdapter = FollowingAdapter(
            imageLoader = imageLoader(),
            onParticipantClicked = ParticipantClickHandler(this),
            openProfileAction = OpenProfileAction(this),
            findParticipants = FindParticipantsNavigation(this),
        )
        headerAdapter = TimelineHeaderAdapter(
            lifecycleOwner = viewLifecycleOwner,
            onItemClick = TimelineHeaderClickHandler(this),
        )
        timelineAdapter = UpdatesAdapter(
            onItemClick = UpdateItemClickHandler(this),
            onParticipantClick = ParticipantStartedHandler(this),
            onEmptyButtonClick = SettingsNavigation(this),
            onRetryClick = LoadNextPageAction(this),
        )

        // Without this, a layout transition inside content would also animate the parent views.
        binding.content.layoutTransition.setAnimateParentHierarchy(false)

        binding.switchEvent.setOnClickListener {
            timelineViewModel.triggerNavigationEvent.postTrue()
        }

        binding.favorites.showForFeatures(arrayOf(Feature.LIVE_TRACKING), true, FavoritesFeatureAction(this))

        binding.notificationContainer.layoutTransition.setAnimateParentHierarchy(false)

        binding.notifications.setOnClickListener {
            navController.navigate(R.id.timelineNotificationsAll)
        }

        binding.unreadIndicator.imageTintList = EventColors.tintList()
        // The badge shows only for a positive count; zero hides it.
        NotificationBadge.count.observe(viewLifecycleOwner) { count -> binding.unreadIndicator.isVisible = count > 0 }
        binding.arrow.imageTintList = EventColors.tintList()

        // Button to scroll recycler to top
        binding.scrollToTopButton.setOnClickListener {
            binding.recycler.scrollToPosition(0)
            // Scrolling alone can leave the app bar collapsed, so it is expanded too, with
            // animation.
            binding.appBarLayout.setExpanded(true, true)
        }

        binding.root.setOnRefreshListener {
            timelineViewModel.refresh.postTrue()
        }

        // Each refresh request reloads the timeline and the unread count; the spinner follows it
        timelineViewModel.refresh.observe(viewLifecycleOwner, TimelineObserver(this, 0))
        // The spinner mirrors loadingState exactly, including one started by a swipe.
        timelineViewModel.loadingState.observe(viewLifecycleOwner) { binding.root.isRefreshing = it }

        // Make swipe refresh layout unusable while scrolling the appbar
        binding.appBarLayout.addOnOffsetChangedListener(this)

        // Clip the appbar to a rounded outline
        val outlineProvider = RoundedOutlineProvider()
        // The outline provider clips the app bar only when clipToOutline is set.
        binding.appBarLayout.clipToOutline = true
        binding.appBarLayout.setOutlineProvider(outlineProvider)

        // Following
        binding.followingRecycler.showForFeatures(arrayOf(Feature.LIVE_TRACKING), true, FollowingFeatureAction(this))

        // Header
        binding.headerRecycler.adapter = headerAdapter

        // Timeline
        binding.recycler.apply {
            addItemDecoration(SpacingItemDecoration(this))

            // canScrollVertically(-1) is false only at the very top of the list, where the button
            // hides.
            setOnScrollChangeListener { _, _, _, _, _ ->
                binding.scrollToTopButton.isVisible = canScrollVertically(-1)
            }

            adapter = timelineAdapter
        }

        // Refresh the timeline on every tick
        RefreshTimer.ticks.observe(viewLifecycleOwner) {
            timelineViewModel.refresh.postTrue()
        }

        // Update notification settings
        mainViewModel.setNotificationSettings(
            settings = NotificationSettings(requireContext())
        )

        mainViewModel.participantEventLive.observe(viewLifecycleOwner) {
            timelineViewModel.refresh.postTrue()
        }

        // Each refreshed event re-applies its colors, so a change in the event's colors reaches
        // the screen without a restart.
        timelineViewModel.refreshEvent.observe(viewLifecycleOwner) { event ->
            EventColors.updateEventColors(event)
        }

        timelineViewModel.navigationEvent.observe(viewLifecycleOwner) {
            navController.navigate(R.id.action_eventTimelineFragment_to_eventsListFragment)
        }

        timelineViewModel.following.observe(viewLifecycleOwner) { participants ->
            followingAdapter.submitList(participants)
        }
        // The strip as a whole: the profile (or its create button), the followed participants and "add"
        timelineViewModel.timelineContent.observe(viewLifecycleOwner, TimelineObserver(this, 1))

        timelineViewModel.multiEvent.observe(viewLifecycleOwner) { event ->
            if (event == null) {
                // A null multi-event is treated as having nothing to show, and the screen goes
                // back.
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }

        // This checks the raw argument, not the resolved eventId, so the switch button still shows
        // when the event came from the stored selection, as long as there are several events.
        timelineViewModel.hasMultiEvent.observe(viewLifecycleOwner) { hasMultiEvent ->
            binding.switchEvent.isVisible = hasMultiEvent && args.eventId == -1L
        }

        timelineViewModel.timeline.observe(viewLifecycleOwner, TimelineObserverTest(this))
        timelineViewModel.featureDiscovery.observe(viewLifecycleOwner, n_2(this, 26))

        // Show feature discovery once, for an event that was opened before
        if (timelineViewModel.isMultiEvent()) {
            // This test runs before this visit records eventId below, so an event's first open
            // never triggers discovery. For example, with opened ids [5] and eventId 7, nothing
            // shows now, and the next open of event 7 shows it once.
            if (!Preferences.defaultPreferences.getBoolean("feature_discovery_shown", false) &&
                Preferences.openedEventIds.contains(eventId)
            ) {
                timelineViewModel.featureDiscovery.postTrue()
                // The flag is saved with apply, so every later pass sees true and skips this
                // block.
                val editor = Preferences.defaultPreferences.edit()
                editor.putPreference("feature_discovery_shown" to true)
                editor.apply()
            }
        }

        // The first open of an event shows its image overlay
        timelineViewModel.firstLaunch.observe(viewLifecycleOwner, SwitchObserver(this, 1))

        // Remember that this event has been opened
        val openedEventIds = Preferences.openedEventIds.toMutableList()
        // For example, with opened ids [5] and eventId 7, the list becomes [5, 7], is saved, and
        // firstLaunch is set. The SwitchObserver registered above then receives it, and later
        // visits to 7 leave both the list and firstLaunch alone.
        if (!openedEventIds.contains(eventId)) {
            openedEventIds.add(eventId)
            Preferences.openedEventIds = openedEventIds
            timelineViewModel.firstLaunch.value = true
        }
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // An offset of 0 means the app bar is fully expanded, so swipe refresh is allowed. Any
        // negative offset, such as -120 mid-collapse, disables it so that the swipe scrolls the
        // bar instead.
        binding.root.isEnabled = verticalOffset >= 0
    }

    companion object {
        /** The delegated properties, as the shared Java click handler reads them. */
        @JvmField
        val delegatedProperties: Array<kotlin.reflect.KProperty<Any?>> = arrayOf(TimelineFragment::binding, TimelineFragment::timelineViewModel, TimelineFragment::navController)
        /** The delegated binding, as the shared observers read it. */
        @JvmField
        val BINDING_PROPERTIES: Array<KProperty<Any?>> = arrayOf(TimelineFragment::binding)
    }
}
