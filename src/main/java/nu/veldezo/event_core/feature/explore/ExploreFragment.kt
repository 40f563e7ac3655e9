/*
 * Sets up the explore screen. On view creation it starts the initial tracking, builds four list
 * adapters with their click listeners, wires the buttons, pull-to-refresh and app bar, and
 * subscribes to the view model and AppState. Scrolling the app bar turns pull-to-refresh on or
 * off, and the binding's cleanup block undoes what onViewCreated attached.
 */
package nu.veldezo.event_core.feature.explore

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import app.article.FragmentObserver
import app.click2.UiObserver
import app.extensions.viewBinding
import app.ui2.ObserverDispatcher
import click.ClickActions
import com.google.android.material.appbar.AppBarLayout
import com.mylaps.eventapp.euroeyescyclassics2021.R
import explore.CurveOutlineProvider
import explore.FeaturedAdapter
import explore.FeaturedClickListener
import explore.HeaderAdapter
import explore.HeaderClickListener
import explore.LiveTrackingListener
import explore.MessageObserver
import explore.RaceClickListener
import explore.ShortcutClickListener
import explore.StateObserver
import features.FeatureViews as CoroutineLauncher
import fragments.viewLifecycleScope as adapterOwner
import navigation.lazyPreferences
import nu.veldezo.event_core.databinding.FragmentExploreBinding
import nu.veldezo.event_core.global.Feature
import refresh.RefreshActions
import state.AppState
import theme.ThemeColors
import timeline.ShortcutAdapter
import ui.program.RaceAdapter

/**
 * The fragment registers itself as the app bar's offset listener, which is why it implements
 * AppBarLayout.OnOffsetChangedListener.
 */
class ExploreFragment : Hilt_ExploreFragment(R.layout.fragment_explore), AppBarLayout.OnOffsetChangedListener {

    /**
     * The adapter fields are lateinit and assigned only in onViewCreated, so reading them before
     * that throws; each new view gets fresh adapters.
     */
    lateinit var headerAdapter: HeaderAdapter

    lateinit var raceAdapter: RaceAdapter

    lateinit var shortcutAdapter: ShortcutAdapter

    lateinit var featuredAdapter: FeaturedAdapter

    lateinit var itemDecoration: RecyclerView.ItemDecoration

    /**
     * The cleanup block removes the offset listener, the four adapters and the refresh listener,
     * mirroring each registration made in onViewCreated so none keep references to the old view.
     */
    val binding by viewBinding(FragmentExploreBinding::bind) {
        appBarLayout.removeOnOffsetChangedListener(this@ExploreFragment)
        raceRecycler.adapter = null
        featuredRecycler.adapter = null
        widgetRecycler.adapter = null
        headerRecycler.adapter = null
        swipeRefresh.setOnRefreshListener(null)
    }
    val viewModel by viewModels<ExploreViewModel>()

    val preferences: androidx.navigation.NavController by lazyPreferences(this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Tracking starts before any adapter or observer is created.
        viewModel.initialTracking.start()

        headerAdapter = HeaderAdapter(HeaderClickListener(this))
        raceAdapter = RaceAdapter(adapterOwner(this), RaceClickListener(this))
        shortcutAdapter = ShortcutAdapter(ShortcutClickListener(this))
        featuredAdapter = FeaturedAdapter(FeaturedClickListener(this))

        // Layout changes in the notification container animate only the container itself, not its
        // parent views.
        binding.notificationContainer.layoutTransition.setAnimateParentHierarchy(false)

        // Live tracked button
        CoroutineLauncher.setupFeatureButton(
            binding.favoritesButton,
            arrayOf(Feature.LIVE_TRACKING),
            true,
            LiveTrackingListener(this)
        )

        binding.notificationsButton.setOnClickListener(ClickActions(this, 3))
        binding.unreadIndicator.setImageTintList(ThemeColors.primaryTint())

        // Refresh listener
        binding.swipeRefresh.setOnRefreshListener(RefreshActions(this, 2))

        // Appbar offset change callbacks
        binding.appBarLayout.addOnOffsetChangedListener(this)
        // The app bar is clipped to the shape that CurveOutlineProvider supplies, so its content
        // does not draw past that outline.
        binding.appBarLayout.clipToOutline = true
        binding.appBarLayout.outlineProvider = CurveOutlineProvider()

        // Setup adapters
        binding.headerRecycler.adapter = headerAdapter
        binding.raceRecycler.adapter = raceAdapter
        binding.widgetRecycler.adapter = shortcutAdapter
        binding.featuredRecycler.adapter = featuredAdapter

        // Observables
        AppState.updates.observe(viewLifecycleOwner, StateObserver(this, 0))
        viewModel.messages.observe(viewLifecycleOwner, MessageObserver(this, 0))
        viewModel.tracking.observe(viewLifecycleOwner, FragmentObserver(this, 7))
        viewModel.raceTracking.observe(viewLifecycleOwner, UiObserver(this, 4))
        viewModel.widgetClick.observe(viewLifecycleOwner, ObserverDispatcher(this, 7))
        viewModel.hotspots.observe(viewLifecycleOwner, StateObserver(this, 1))
        viewModel.unreadNoticeCount.observe(viewLifecycleOwner, MessageObserver(this, 1))
        // The loading flag drives the refresh spinner directly, whether a swipe or the view model
        // started the load.
        viewModel.loadingState.observe(viewLifecycleOwner) { binding.swipeRefresh.isRefreshing = it }
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // An offset of 0 means the app bar is fully expanded. At any negative offset, for example
        // -120 while it collapses, pull-to-refresh is disabled so a downward drag expands the bar
        // instead of starting a refresh.
        binding.swipeRefresh.isEnabled = verticalOffset == 0
    }


    /**
     * Both arrays are built once for the class and shared by all instances; delegatedProperties
     * lists binding, viewModel and preferences in that order.
     */
    companion object {
        /** The delegated properties, as the shared Java click handler reads them. */
        @JvmField
        val delegatedProperties: Array<kotlin.reflect.KProperty<Any?>> = arrayOf(ExploreFragment::binding, ExploreFragment::viewModel, ExploreFragment::preferences)
        /** The delegated properties, as the shared Java click listener reads them. */
        @JvmField
        val bindingProperties: Array<kotlin.reflect.KProperty<Any?>> = arrayOf(ExploreFragment::binding)
    }
}
