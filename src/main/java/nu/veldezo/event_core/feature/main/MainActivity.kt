/*
 * Hosts the event app's main navigation. onCreate gets Moshi and the session store from the
 * application component, restores a stored event, and builds the nav graph with a start
 * destination chosen from the StartupState in the intent. It then observes the view model's
 * LiveData and routes a deep link or notification extras into navigation or the view model.
 * updateBottomNav rebuilds the bottom menu from the current event and feature flags and binds it
 * to the same navController. onResume and onPause add and remove the destination listener and set
 * or clear CurrentActivity, so only the resumed instance is registered.
 */
package nu.veldezo.event_core.feature.main

import account.CurrentActivity
import account.UserStateListener
import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.core.view.isNotEmpty
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import callbacks.FragmentCallback
import com.mylaps.eventapp.euroeyescyclassics2021.R
import com.squareup.moshi.Moshi
import config.SessionStore
import databinding.ActivityEventMainBinding
import main.MainDependencies
import errors.ErrorNotifier
import app.extensions.resolveThemeAttr
import flags.FeatureFlags
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import rj.Logger
import main.BaseActivity
import main.MainErrorObserver
import main.MainEventObserver
import main.MainLoadObserver
import main.MainParticipantObserver
import main.MainStatusObserver
import main.NavDestinationListener
import main.ParticipantFinishObserver
import messages.EventSnackbar
import nav.MainItemSelectedListener
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.NotificationAction
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.feature.splash.StartupState
import nu.veldezo.event_core.global.Feature
import app.ui2.ObserverDispatcher
import preferences.UnitPreferences
import profile.ProfileCallback
import theme.ThemeColors
import app.extensions.applyForFeature
import util.setNavColor

@SuppressLint("RestrictedApi")
class MainActivity : BaseActivity(), UserStateListener {

    /**
     * Assigned in onCreate; used to parse the participant JSON in notification extras, so reading
     * it before onCreate throws UninitializedPropertyAccessException.
     */
    lateinit var moshi: Moshi

    /**
     * Assigned in onCreate; updateBottomNav calls onEventCleared on it when the event is null.
     */
    lateinit var configBridge: SessionStore

    // region Public methods

    fun updateBottomNav(event: Event?): Unit = with(binding.bottomNav) {
        setNavColor(
            ThemeColors.textTint(),
            this@MainActivity.resolveThemeAttr(R.attr.colorOnBackground)
        )

        // Clearing first means each call starts from an empty menu, so repeated calls never stack
        // duplicate items; with a null event the menu stays empty.
        menu.clear()
        if (event == null) {
            configBridge.onEventCleared()
        } else {
            // The full event menu is inflated and items are then removed per flag. With tracking
            // off and rankings on, only tracking is dropped; with both off, both are dropped and
            // the retitling below is skipped.
            inflateMenu(R.menu.bottom_nav_event_main)

            if (!FeatureFlags.current.isEnabled(Feature.LIVE_TRACKING)) {
                menu.removeItem(R.id.tracking)
            }

            if (!FeatureFlags.current.isEnabled(Feature.RANKINGS)) {
                menu.removeItem(R.id.ranking_list)

                // Without rankings, the tracking item gets its own icon and title
                if (FeatureFlags.current.isEnabled(Feature.LIVE_TRACKING)) {
                    // findItem returns null for an item that is not in the menu, hence the safe
                    // call.
                    menu.findItem(R.id.tracking)?.apply {
                        setIcon(R.drawable.ic_tracking)
                        setTitle(R.string.general_live_tracking)
                    }
                }
            }
        }

        // The graph's start destination follows the first item left after removals, so the root of
        // the back stack matches the first visible tab; with an empty menu there is no item 0 to
        // read, so this is skipped.
        if (menu.isNotEmpty()) {
            navController.graph.setStartDestination(
                menu.getItem(0).itemId
            )
        }

        setupWithNavController(navController)
        // These listeners are set after setupWithNavController and replace the selection listener
        // it installs: reselecting a tab does nothing, and selection goes through
        // MainItemSelectedListener.
        setOnItemReselectedListener { }
        setOnItemSelectedListener(MainItemSelectedListener(this@MainActivity, 2))

        itemRippleColor = ThemeColors.rippleColor()

        binding.bgTracking.backgroundTintList = ThemeColors.backgroundTint()
        binding.trackingIcon.imageTintList = ThemeColors.backgroundTint()

        binding.centerButton.applyForFeature(arrayOf(Feature.LIVE_TRACKING), false) {
            // The visibility set below is VISIBLE only when the bottom nav is visible, an event is
            // selected and rankings are enabled; otherwise it is GONE, so it takes no layout
            // space.
            val shouldShowRankings = with(binding.bottomNav) {
                visibility == View.VISIBLE &&
                    ThemeColors.selectedEvent.value != null &&
                    FeatureFlags.current.isEnabled(Feature.RANKINGS)
            }

            visibility = if (shouldShowRankings) View.VISIBLE else View.GONE
        }
    }

    // endregion

    // region Local variables

    val binding by lazy(LazyThreadSafetyMode.NONE) {
        // LazyThreadSafetyMode.NONE has no locking, so the binding must only be first read on the
        // main thread.
        ActivityEventMainBinding.inflate(layoutInflater)
    }

    private val viewModel: MainViewModel by viewModels()

    /**
     * The cast throws if no NavHostFragment is found under event_nav_host, so the first access
     * must come after setContentView in onCreate.
     */
    val navController by lazy(LazyThreadSafetyMode.NONE) {
        (supportFragmentManager.findFragmentById(R.id.event_nav_host) as NavHostFragment).navController
    }

    /**
     * Registered in onCreate with recursive set to true, so child fragments are reported too;
     * unregistered in onDestroy.
     */
    private val fragmentCallback = FragmentCallback()

    /**
     * Built once on first use; the anchor's old children are removed so only this snackbar sits in
     * it, and the non-null assertion throws if the layout has no snackbar_anchor.
     */
    val snackbar by lazy {
        findViewById<ViewGroup>(R.id.snackbar_anchor)!!.let {
            // Delete other views prior to this one
            it.removeAllViews()

            EventSnackbar.make(it).apply {
                setText(view.context.getString(R.string.general_oops))
                setIcon(R.drawable.ic_close_shield)
                build()
                dismissOnClick = true
            }
        }
    }

    val tabIds = listOf(
        R.id.events_overview,
        R.id.saved_events,
        R.id.profile,
        R.id.timeline,
        R.id.explore,
        R.id.ranking_list,
        R.id.zalveZoFragment,
        R.id.searchRankingFragment
    )

    /**
     * Attached only between onResume and onPause, so it hears destination changes only while the
     * activity is in the foreground.
     */
    private val navigationListener = NavDestinationListener(this)

    /**
     * Startup state passed in with the launching intent
     */
    private val startupState: StartupState by lazy {
        // The non-null assertion makes a launch without extra_startup_state throw on first access,
        // which happens in onCreate when the graph is built.
        intent.getParcelableExtra<StartupState>("extra_startup_state")!!
    }

    // endregion

    // region Lifecycle methods

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // What Hilt would inject: the app's Moshi and its session store.
        moshi = nu.veldezo.event_core.EventApplication.component.moshiProvider.get()
        configBridge = nu.veldezo.event_core.EventApplication.component.sessionStoreProvider.get()

        supportFragmentManager.registerFragmentLifecycleCallbacks(
            fragmentCallback, true
        )

        // -1 marks that no event was stored, and then nothing is loaded here.
        val eventId = UnitPreferences.defaultPreferences.getLong(
            "selected_event_id", -1L
        )

        if (eventId != -1L) {
            // runBlocking makes onCreate wait for the sync and lookup before setContentView, so
            // the graph and observers start with the event already set; if getEvent returns null,
            // no event is set.
            if (ThemeColors.needsEvent(eventId)) {
                runBlocking {
                    MainDependencies.sync(
                        viewModel.syncManager, false
                    )
                    viewModel.eventRepository.getEvent(eventId)?.let {
                        ThemeColors.setEvent(it)
                    }
                }
            }
        }

        setContentView(binding.root)

        // Copied to a local so the when below can smart-cast it, which a delegated property does
        // not allow.
        val startupState = startupState
        navController.apply {
            setGraph(
                navInflater.inflate(R.navigation.main_nav_graph).also {
                    // For example, EventApp with eventId 42 starts at timeline with a Bundle
                    // holding event_id 42; NoEvent starts at eventsListFragment and Idle at
                    // events_overview, both with no arguments.
                    val defaultDestination = when (startupState) {
                        is StartupState.EventApp -> R.id.timeline
                        StartupState.NoEvent -> R.id.eventsListFragment
                        StartupState.Idle -> R.id.events_overview
                    }

                    it.setStartDestination(defaultDestination)
                },
                (startupState as? StartupState.EventApp)?.let { state ->
                    Bundle().apply { putLong("event_id", state.eventId) }
                }
            )
        }

        // Back finishes the activity with its exit transition instead of popping the nav back
        // stack.
        onBackPressedDispatcher.addCallback {
            finishAfterTransition()
        }

        // Each observer is bound to this activity's lifecycle, so LiveData stops delivering to it
        // once the activity is destroyed.
        with(viewModel) {
            ThemeColors.selectedEvent.observe(
                this@MainActivity, MainEventObserver(this@MainActivity, 0)
            )

            FeatureFlags.current.observe(
                this@MainActivity, ObserverDispatcher(this@MainActivity, 9)
            )

            finishedParticipant.observe(
                this@MainActivity, MainParticipantObserver(this@MainActivity, 0)
            )

            ErrorNotifier.errors.observe(
                this@MainActivity, MainErrorObserver(this@MainActivity, 0)
            )

            subscribeStatus.observe(
                this@MainActivity, MainStatusObserver(this@MainActivity, 0)
            )

            unsubscribeStatus.observe(
                this@MainActivity, MainEventObserver(this@MainActivity, 1)
            )

            articleLoadStatus.observe(
                this@MainActivity, MainLoadObserver
            )

            liveDataLoadStatus.observe(
                this@MainActivity, MainParticipantObserver(this@MainActivity, 1)
            )

            participantEvent.observe(
                this@MainActivity, ParticipantFinishObserver(this@MainActivity)
            )

            article.observe(
                this@MainActivity, MainErrorObserver(this@MainActivity, 1)
            )

            liveData.observe(
                this@MainActivity, MainStatusObserver(this@MainActivity, 1)
            )
        }

        // A deep link takes priority over notification extras. For a URI ending in participant
        // with participant_id=17, openParticipantDeepLink runs with 17 in viewModelScope, and an
        // id that is missing or not numeric does nothing. Other URIs navigate directly if the
        // graph knows them, else fall back to timeline, and any failure there is only logged.
        intent.extras?.let { extras ->
            if (intent.getParcelableExtra<Parcelable>("extra_deep_link") != null) {
                val deepLink = intent.getParcelableExtra<Uri>("extra_deep_link")

                deepLink?.let { uri ->
                    if (uri.lastPathSegment == "participant") {
                        uri.getQueryParameter("participant_id")
                            ?.toLongOrNull()?.let { participantId ->
                                viewModel.viewModelScope.launch {
                                    openParticipantDeepLink(viewModel, participantId)
                                }
                            }
                    } else if (navController.graph.hasDeepLink(
                            uri
                        )
                    ) {
                        navController.navigate(uri)
                    } else {
                        try {
                            navController.navigate(
                                R.id.timeline,
                            )
                        } catch (e: Exception) {
                            Logger.d(e)
                        }
                    }
                }
            } else {
                // A missing or non-numeric notification_id becomes -1.
                val notificationId =
                    extras.getString("notification_id")?.toLongOrNull() ?: -1L

                // Each category needs its own data: article needs a numeric article_id, and the
                // participant categories need participant JSON parsed by Moshi. Both
                // participant_passed and participant_started map to ParticipantProgress, and
                // unknown categories are ignored.
                if (extras.getString("category") != null) {
                    extras.getString("category")?.let { category ->
                        val participantArg = extras.getString("participant")
                        val participant: Participant? = participantArg?.let {
                            moshi.adapter(Participant::class.java).fromJson(it)
                        }

                        val articleId = extras.getString("article_id")?.toLongOrNull()

                        when (category) {
                            "article" -> if (articleId != null) {
                                viewModel.setPushEvent(
                                    notificationId, NotificationAction.Article(
                                        articleId
                                    )
                                )
                            }
                            "participant_passed" -> if (participant != null) {
                                viewModel.setPushEvent(
                                    notificationId, NotificationAction.ParticipantProgress(
                                        participant.id, participant.name
                                    )
                                )
                            }
                            "participant_finished" -> if (participant != null) {
                                viewModel.setPushEvent(
                                    notificationId, NotificationAction.ParticipantFinished(participant.id)
                                )
                            }
                            "participant_started" -> if (participant != null) {
                                viewModel.setPushEvent(
                                    notificationId, NotificationAction.ParticipantProgress(
                                        participant.id, participant.name
                                    )
                                )
                            }
                            "official_results" -> {
                                viewModel.setPushEvent(
                                    notificationId, NotificationAction.OfficialResults
                                )
                            }
                        }
                    }
                } else {
                    // Without a category, a NotificationAction parcelable in the extras is passed
                    // on as it is.
                    extras.getParcelable<NotificationAction>("extra_notification_action")?.let {
                        viewModel.setPushEvent(notificationId, it)
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Pairs with the registration in onCreate, so the callback does not outlive the activity.
        supportFragmentManager.unregisterFragmentLifecycleCallbacks(
            fragmentCallback
        )
    }

    override fun onResume() {
        super.onResume()

        // Notification settings are applied only while an event is set.
        if (ThemeColors.hasEvent()) {
            val setting: ProfileCallback = ProfileCallback(this@MainActivity)

            viewModel.setNotificationSettings(setting)
        }

        navController.addOnDestinationChangedListener(navigationListener)

        CurrentActivity.current = this@MainActivity
    }

    override fun onPause() {
        super.onPause()

        navController.removeOnDestinationChangedListener(navigationListener)

        // Cleared on pause so CurrentActivity holds this activity only while it is resumed.
        CurrentActivity.current = null
    }

    // endregion

    override suspend fun onUserStateChanged(loggedIn: Boolean) {
        // Passes the new login state to the view model's logout as it is.
        viewModel.logout(loggedIn)
    }

    companion object {
        /** The bottom navigation item that a new event opens on: its first. */
        const val DEFAULT_TAB_INDEX = 0
    }

}
