/*
 * Starts the app against the stub server, served with "101" or with null, and checks the start
 * screens, events list, overview, search, filter map and notifications as a user reaches them.
 * start serves and launches through StartApp, while startIdle builds MainActivity itself with the
 * Idle startup state in its intent. Screens are found as the primary navigation fragment of the
 * event nav host. Results are checked both in the views and by reading the stub server's JSON over
 * HTTP. stop() stops the server after each test that started one.
 */
package start

import android.content.Intent
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.filter.SortMenuHost
import com.mylaps.eventapp.euroeyescyclassics2021.R
import events.SavedEventsAdapter
import filter.SportFilterFragment
import eventserver.EventServer
import navigation.actions.ActionEventsFilterMap
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.Notification
import nu.veldezo.event_core.data.model.Sport
import nu.veldezo.event_core.feature.events_filter_map.EventsFilterMapFragment
import nu.veldezo.event_core.feature.events_filter_map.filter.EventFilterBottomSheetFragment
import nu.veldezo.event_core.feature.events_list.EventsListFragment
import nu.veldezo.event_core.feature.events_overview.EventsOverviewAdapter
import nu.veldezo.event_core.feature.events_overview.EventsOverviewFragment
import nu.veldezo.event_core.feature.events_search.SearchEventsFragment
import nu.veldezo.event_core.feature.explore.ExploreFragment
import nu.veldezo.event_core.feature.main.MainActivity
import nu.veldezo.event_core.feature.notifications.NotificationsFragment
import nu.veldezo.event_core.feature.splash.StartupState
import nu.veldezo.event_core.feature.timeline.TimelineFragment
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowPopupMenu
import repository.awaitRows
import nu.veldezo.event_core.feature.image_overlay.ImageOverlayFragment
import theme.ThemeColors
import java.net.URL
import java.util.concurrent.TimeUnit

/** The start and the events screens, from the started app against the stub server. */
@RunWith(RobolectricTestRunner::class)
class EventsFromStartTest {

    /**
     * Nullable because each test starts its server inside its own body, and stop() also runs for a
     * test that failed before starting one.
     */
    private var server: EventServer? = null

    @After
    fun stop() {
        server?.stop()
    }

    private fun start(events: String?): MainActivity {
        server = StartApp.serve(events)
        return StartApp.launch() as MainActivity
    }

    /** The Idle start (the events overview), which MainActivity gets from its launching intent. */
    private fun startIdle(): MainActivity {
        server = StartApp.serve(null)
        // The Idle state travels in the intent extra "extra_startup_state"; Robolectric's setup()
        // takes the activity through create, start and resume.
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            .putExtra("extra_startup_state", StartupState.Idle)
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }

    private inline fun <reified F : Fragment> MainActivity.shown(): F {
        val host = supportFragmentManager.findFragmentById(R.id.event_nav_host)!!.childFragmentManager
        // Only the primary navigation fragment counts here, not a fragment that is merely added to
        // the host.
        awaitRows { host.primaryNavigationFragment is F }
        return host.primaryNavigationFragment as F
    }

    /** An event's first open shows its image overlay over the timeline: closed as a user would. */
    private fun MainActivity.timelineBehindItsOverlay(): TimelineFragment {
        // The overlay is closed through its own close button, after which the timeline must become
        // primary.
        shown<ImageOverlayFragment>().binding.close.performClick()
        return shown()
    }

    /**
     * A plain HTTP GET of a path under the server's base URL, made on the test thread and parsed
     * as one JSON object.
     */
    private fun get(path: String) = JSONObject(URL(server!!.baseUrl() + path).readText())

    /**
     * The ids of the favourite events, taken in the server's order from its items array.
     */
    private fun favourites(): List<Long> = get("events/favorites").getJSONArray("items").let { items ->
        (0 until items.length()).map { items.getJSONObject(it).getLong("id") }
    }

    /** Lets the main thread and its clock run for about [millis] of real time. */
    private fun idle(millis: Long) {
        // Each turn advances the main looper's clock by 100 ms, then sleeps 20 ms so background
        // work can run. With idle(1_000), that is at most 50 turns, so the looper clock can run up
        // to five seconds ahead while one second of real time passes.
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
    }

    /** A pull on [layout]: its spinner shows and its refresh listener is called, as the layout does. */
    private fun pull(layout: SwipeRefreshLayout) {
        // SwipeRefreshLayout does not call its listener when refreshing is set in code. So after
        // the spinner is set, the private mListener field is read by reflection and its onRefresh
        // is called directly.
        layout.isRefreshing = true
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(layout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    @Test
    fun theOneEventStartShowsTheEventsTimelineOnTheFirstAndTheNextStart() {
        var main = start("101")
        // Served with "101", the start lands on that event's timeline, which has 13 rows.
        awaitRows { main.shown<TimelineFragment>().timelineAdapter.itemCount == 13 }

        // The next start, as a new process on the event opened before.
        ThemeColors.setEvent(null)
        main = StartApp.launch() as MainActivity
        awaitRows { main.shown<TimelineFragment>().timelineAdapter.itemCount == 13 }
        assertEquals(101L, ThemeColors.currentEventId())
    }

    @Test
    fun theEventsListShowsEachEventOnceAndARowOpensItsEvent() {
        val main = start(null)
        val list = main.shown<EventsListFragment>()
        // The wait lasts for at least three rows, then one more second passes so a late duplicate
        // would show; the count must then be exactly 3.
        awaitRows { list.eventsAdapter.itemCount >= 3 }
        idle(1_000)
        assertEquals(3, list.eventsAdapter.itemCount)

        // The row is found in the adapter's list by event id 102, and its holder exists only once
        // that row is laid out.
        val position = list.eventsAdapter.currentList.indexOfFirst { (it as Event).id == 102L }
        awaitRows { list.getBinding().recycler.findViewHolderForAdapterPosition(position) != null }
        list.getBinding().recycler.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        // Opening the event shows its overlay first; after it closes, event 102 is selected and
        // the bottom navigation is visible.
        main.timelineBehindItsOverlay()
        assertEquals(102L, ThemeColors.currentEventId())
        assertTrue(main.binding.bottomNav.isVisible)
    }

    @Test
    fun exploresPullEndsAndItsNotificationsButtonOpensTheNotifications() {
        val main = start("101")
        main.binding.bottomNav.selectedItemId = R.id.explore
        val explore = main.shown<ExploreFragment>()

        // The spinner must turn off once the refresh started by the pull completes.
        pull(explore.binding.swipeRefresh)
        awaitRows { !explore.binding.swipeRefresh.isRefreshing }

        explore.binding.notificationsButton.performClick()
        main.shown<NotificationsFragment>()
    }

    @Test
    fun theOverviewsPullMoreAndRowsWork() {
        val main = startIdle()
        val overview = main.shown<EventsOverviewFragment>()
        val adapter = overview.binding.recycler.adapter as EventsOverviewAdapter
        awaitRows { adapter.rows.any { it is Event } }

        pull(overview.binding.swipeRefresh)
        awaitRows { !overview.binding.swipeRefresh.isRefreshing }

        overview.binding.more.performClick()
        // The more button starts an activity whose data is the URL from the
        // events_overview_more_url string resource.
        assertEquals(main.getString(R.string.events_overview_more_url), shadowOf(main).nextStartedActivity.dataString)

        // The overview's rows are not only events, so the first row holding an Event is used and
        // its id is kept for the check after the click.
        val position = adapter.rows.indexOfFirst { it is Event }
        val event = adapter.rows[position] as Event
        awaitRows { overview.binding.recycler.findViewHolderForAdapterPosition(position) != null }
        overview.binding.recycler.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        main.timelineBehindItsOverlay()
        assertEquals(event.id, ThemeColors.currentEventId())
    }

    @Test
    fun searchsFavouriteMarkFollowsTheServerAndACardEndsOnItsTimeline() {
        val main = startIdle()
        main.shown<EventsOverviewFragment>().binding.search.performClick()
        val search = main.shown<SearchEventsFragment>()
        // Typing "lake" must leave one card, Lakeside Night Run, which the favourite checks below
        // find as id 102.
        search.getBinding().searchBarInput.setText("lake")
        val recycler = search.getBinding().recycler
        // A function rather than a value, so the holder at position 0 is looked up again on each
        // call in case the recycler rebinds it.
        fun card() = recycler.findViewHolderForAdapterPosition(0) as SavedEventsAdapter.Holder?
        awaitRows { recycler.adapter!!.itemCount == 1 && card()?.binding?.eventName?.text.toString() == "Lakeside Night Run" }

        // The first tap adds 102 to the server's favourites and selects the star. The second tap
        // opens a dialog whose positive button removes it again.
        card()!!.binding.favourite.performClick()
        awaitRows { 102L in favourites() && card()!!.binding.favourite.isSelected }

        card()!!.binding.favourite.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.positive_text_view)!!.performClick()
        awaitRows { 102L !in favourites() && !card()!!.binding.favourite.isSelected }

        card()!!.binding.root.performClick()
        main.timelineBehindItsOverlay()
        assertEquals(102L, ThemeColors.currentEventId())
    }

    /** Opens the filter map's sheet and waits for its row of type [H]. */
    private inline fun <reified H> MainActivity.filterRow(map: EventsFilterMapFragment): Pair<EventFilterBottomSheetFragment, H> {
        // The sheet is searched for in the nav host's child fragments each time the wait runs.
        map.binding.filterButton.performClick()
        val host = supportFragmentManager.findFragmentById(R.id.event_nav_host)!!.childFragmentManager
        lateinit var sheet: EventFilterBottomSheetFragment
        var row: H? = null
        awaitRows {
            // The sheet counts only once resumed; returning false from the lambda keeps awaitRows
            // waiting.
            sheet = host.fragments.filterIsInstance<EventFilterBottomSheetFragment>().firstOrNull { it.isResumed } ?: return@awaitRows false
            val recycler = sheet.getBinding().recycler
            // Every adapter position is tried, but only laid-out rows have holders, and the first
            // holder of type H wins.
            row = (0 until (recycler.adapter?.itemCount ?: 0)).map { recycler.findViewHolderForAdapterPosition(it) }
                .filterIsInstance<H>().firstOrNull()
            row != null
        }
        return sheet to row!!
    }

    /**
     * The shown event ids are sorted, so comparisons ignore the list's order.
     */
    private fun EventsFilterMapFragment.shownIds() = eventsAdapter.currentList.filterIsInstance<Event>().map { it.id }.sorted()

    @Test
    fun theFilterMapShowsItsCountAndTheCountryRowNarrowsTheList() {
        val main = start(null)
        main.navController.navigate(ActionEventsFilterMap())
        val map = main.shown<EventsFilterMapFragment>()
        // The footer must read "3 events" before filtering and "1 event", with one row in the
        // list, after the Netherlands is chosen.
        awaitRows { map.binding.footer.countText.text.toString() == "3 events" }

        val (sheet, country) = main.filterRow<SortMenuHost>(map)
        country.itemView.performClick()
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        // The country's index is taken to match the popup's item order, and the menu listener is
        // called through the shadow instead of a real tap.
        val netherlands = country.countries.indexOfFirst { it.alpha2 == "NL" }
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.getItem(netherlands))
        sheet.getBinding().buttonConfirm.performClick()

        awaitRows { map.binding.footer.countText.text.toString() == "1 event" && map.eventsAdapter.itemCount == 1 }
    }

    @Test
    fun theFilterSheetsSportRowAddsAndTakesSportsAndTheListNarrows() {
        val main = start(null)
        main.navController.navigate(ActionEventsFilterMap())
        val map = main.shown<EventsFilterMapFragment>()
        awaitRows { map.shownIds() == listOf(101L, 102L, 103L) }

        var sheet = main.filterRow<SportFilterFragment>(map).first
        // The row's holder, as the list shows it now (a changed row may get a new one).
        fun row() = sheet.getBinding().recycler.findViewHolderForAdapterPosition(0) as SportFilterFragment
        fun pick(vararg sports: Sport) = sports.forEach { sport ->
            lateinit var card: View
            awaitRows {
                // The card's holder may not be laid out yet, in which case the lambda returns
                // false and the wait goes on.
                val position = row().sports.currentList.indexOfFirst { it.sport == sport }
                card = row().binding.sportRecycler.findViewHolderForAdapterPosition(position)?.itemView ?: return@awaitRows false
                true
            }
            card.performClick()
        }

        row().binding.expandIcon.performClick()
        // Expanding the row shows event counts per sport: cycling 2, running 2, swimming 1.
        awaitRows { row().binding.sportRecycler.isVisible && row().sports.currentList.map { it.sport to it.eventCount } == listOf(Sport.CYCLING to 2, Sport.RUNNING to 2, Sport.SWIMMING to 1) }
        pick(Sport.CYCLING)
        awaitRows { row().binding.sportValue.text.toString() == "Cycling" }
        sheet.getBinding().buttonConfirm.performClick()
        // Choosing cycling leaves events 101 and 103; adding running and removing cycling then
        // leaves 102 and 103.
        awaitRows { map.shownIds() == listOf(101L, 103L) }

        // The sheet opens again with the sport row expanded: Running added, Cycling taken off.
        sheet = main.filterRow<SportFilterFragment>(map).first
        pick(Sport.RUNNING, Sport.CYCLING)
        sheet.getBinding().buttonConfirm.performClick()
        awaitRows { map.shownIds() == listOf(102L, 103L) }
    }

    @Test
    fun theUnreadDotShowsAtTheStartAndATapReadsTheNotification() {
        val main = start("101")
        val timeline = main.shown<TimelineFragment>()
        awaitRows { timeline.binding.unreadIndicator.isVisible }

        main.navController.navigate(R.id.action_timeline_to_notificationsFragment)
        val screen = main.shown<NotificationsFragment>()
        // Gives the holder of notification 402, or null while it is not in the list or its row is
        // not laid out.
        fun row() = screen.adapter.currentList.indexOfFirst { it is Notification && it.id == 402L }
            .takeIf { it >= 0 }?.let { screen.binding.recycler.findViewHolderForAdapterPosition(it) }
        awaitRows { row() != null }
        // The server's unread count is 4 before the tap and must fall to 3 after it.
        assertEquals(4, get("events/101/notifications/unread").getInt("count"))
        row()!!.itemView.performClick()
        awaitRows { get("events/101/notifications/unread").getInt("count") == 3 }
    }

    @Test
    fun theOneEventStartLeavesTheEventsNewsletterAsTheServerHasIt() {
        // After the timeline shows and a second passes, the server's profile for event 101 must
        // still have newsletter set to true.
        start("101").shown<TimelineFragment>()
        idle(1_000)
        assertTrue(get("events/101/profile").getJSONObject("eventSettings").getBoolean("newsletter"))
    }
}
