package nu.veldezo.event_core.feature.notifications

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import app.util.applyDirections
import app.extensions.viewBinding
import navigation.lazyNavController as findNavControllerLazy
import app.util.resolveColorAttr
import com.mylaps.eventapp.euroeyescyclassics2021.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import navigation.actions.ActionArticle
import navigation.actions.ActionTracking
import nu.veldezo.event_core.data.model.Notification
import nu.veldezo.event_core.databinding.FragmentNotificationsBinding
import java.time.ZonedDateTime

/**
 * Overview of all notifications
 */
@AndroidEntryPoint
class NotificationsFragment : Hilt_NotificationsFragment(R.layout.fragment_notifications) {
    val binding by viewBinding(FragmentNotificationsBinding::bind)

    val viewModel: NotificationsViewModel by viewModels()
    @get:JvmName("navControllerProperty")
    private val navController by findNavControllerLazy()

    /**
     * The three callbacks are for tapping a notification, opening settings, and reaching the end
     * of the list.
     */
    @JvmField val adapter = NotificationsAdapter(
        {
            // An unread notification is marked read on the tap, as opening it from a push does.
            if (!it.read) viewModel.openNotification(it.id)
            // Each notification kind opens its own destination. Started and passed both open live
            // tracking for that participant in its race.
            when (it) {
                is Notification.Article -> {
                    navController.applyDirections(
                        ActionArticle(
                            it.articleId
                        )
                    )
                }
                is Notification.OfficialResults -> {
                    navController.navigate(R.id.action_notificationsFragment_to_ranking_list)
                }
                is Notification.ParticipantFinished -> {
                    // A finished participant builds its own directions instead of forcing
                    // tracking.
                    navController.applyDirections(
                        it.participant.toDirections()
                    )
                }
                is Notification.ParticipantPassed -> {
                    navController.applyDirections(
                        ActionTracking(
                            it.participant.id,
                            it.participant.raceId
                        )
                    )
                }
                is Notification.ParticipantStarted -> {
                    navController.applyDirections(
                        ActionTracking(
                            it.participant.id,
                            it.participant.raceId
                        )
                    )
                }
            }
        },
        {
            navController.navigate(R.id.action_notificationsFragment_to_settingsFragment)
        },
        {
            // Load the next page, if the pagination links to one
            val model = viewModel
            // A missing next link means the last page is loaded, so nothing is requested. Loading
            // runs in the view model's scope, so it isn't tied to this view.
            model.pagination?.links?.next?.let { url ->
                model.viewModelScope.launch { model.loadNotifications(url) }
            }
        }
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.dependency.load()

        // Top bar
        binding.back.setOnClickListener { navController.navigateUp() }

        binding.swipeRefresh.apply {
            setColorSchemeColors(
                resolveColorAttr(R.attr.colorPrimary),
                resolveColorAttr(R.attr.colorAccent)
            )
            // Pull-to-refresh reloads through the view model. The spinner colours follow the theme
            // attributes.
            setOnRefreshListener { viewModel.refreshNotifications() }
        }

        // Recycler
        binding.recycler.addOnScrollListener(InfiniteScrollListener(this))
        binding.recycler.adapter = adapter

        // Events
        viewModel.events.observe(viewLifecycleOwner, this::handleEvent)
        // Observing with the view lifecycle stops list updates once the view is destroyed.
        viewModel.notificationsData.observe(viewLifecycleOwner, this::handleUi)
    }

    /** The refresh spinner follows the view model's refresh: it stops once the refresh ends. */
    private fun handleEvent(refreshing: Boolean) {
        binding.swipeRefresh.isRefreshing = refreshing
    }

    /**
     * Lists the notifications of the last hour under the recent header and the older ones under
     * the earlier header, each in the given order, then a "load_next" row while the pagination
     * links to a next page. No notifications give the "empty" row alone.
     */
    private fun handleUi(notifications: List<Notification>) {
        val hourAgo = ZonedDateTime.now().minusHours(1)
        val (recent, earlier) = notifications.partition { it.createdAt?.isAfter(hourAgo) == true }
        adapter.submitList(buildList {
            if (notifications.isEmpty()) add("empty")
            if (recent.isNotEmpty()) {
                add(NotificationHeader.RECENT)
                addAll(recent)
            }
            if (earlier.isNotEmpty()) {
                add(NotificationHeader.EARLIER)
                addAll(earlier)
            }
            if (notifications.isNotEmpty() && viewModel.pagination?.links?.next != null) add("load_next")
        })
    }

    companion object {
        /** The delegated properties, as the shared Java click handler reads them. */
        @JvmField
        val delegatedProperties: Array<kotlin.reflect.KProperty<Any?>> = arrayOf(NotificationsFragment::binding, NotificationsFragment::viewModel, NotificationsFragment::navController)
    }

    /** [navController], as the shared Java code reads it. */
    fun getNavController() = navController
}
