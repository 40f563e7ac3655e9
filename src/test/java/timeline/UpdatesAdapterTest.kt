package timeline

import androidx.core.view.isVisible
import common.GenericViewHolderFactory
import kotlinx.coroutines.runBlocking
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.ListUpdate
import nu.veldezo.event_core.data.model.Sponsor
import nu.veldezo.event_core.feature.timeline.UpdateHeaderType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import repository.StubServerRule
import repository.TimelineRepository
import theme.ThemeColors
import viewholders.FeaturedUpdateViewHolder
import viewholders.HorizontalSponsorListViewHolder
import viewholders.ImageViewHolder
import viewholders.InfoListViewHolder
import viewholders.ParticipantFinishedViewHolder
import viewholders.ParticipantStartedViewHolder
import viewholders.SelfieViewHolder
import viewholders.TextViewHolder

/** The timeline's rows of event 101 through the shared holders, and where their taps lead. */
@RunWith(RobolectricTestRunner::class)
class UpdatesAdapterTest {

    @get:Rule
    val stub = StubServerRule()

    @Test
    fun eachUpdateShowsInItsRowAndTapsReachTheTimeline() = runBlocking {
        ThemeColors.setEvent(Event(101))
        val timeline = TimelineRepository(stub.client.create()).fetchTimeline()
        val clicked = mutableListOf<Any>()
        var nextPageRequests = 0
        val adapter = UpdatesAdapter({ clicked += it }, { clicked += it }, null, { nextPageRequests++ })

        // The rows as the timeline lists them: the shortcuts, the updates with the partners' header, the loader.
        val updates = timeline.updates.toMutableList<Any>()
        updates.add(updates.indexOfFirst { it is ListUpdate.Partners }, UpdateHeaderType.PARTNERS)
        val recycler = showRows(1080, 60_000, create = { adapter }) {
            submitList(listOf(UpdateHeaderType.INFO, timeline.shortcuts, UpdateHeaderType.UPDATES) + updates + "load_next")
        }

        val holders = (0 until adapter.itemCount).map { recycler.findViewHolderForAdapterPosition(it)!! }
        assertEquals(
            listOf(
                TextViewHolder::class, InfoListViewHolder::class, TextViewHolder::class, ParticipantFinishedViewHolder::class,
                SelfieViewHolder::class, ImageViewHolder::class, HorizontalSponsorListViewHolder::class,
                ParticipantStartedViewHolder::class, ParticipantStartedViewHolder::class, ImageViewHolder::class,
                FeaturedUpdateViewHolder::class, TextViewHolder::class, HorizontalSponsorListViewHolder::class,
                GenericViewHolderFactory::class,
            ),
            holders.map { it::class }
        )

        // Headers: only those with a full list to go to offer "See all".
        val info = holders[0] as TextViewHolder
        assertEquals("Information", info.binding.text.text.toString())
        assertTrue(info.binding.action.isVisible)
        assertFalse((holders[2] as TextViewHolder).binding.action.isVisible)

        // The shortcuts and sponsors lists show their items.
        assertEquals(4, (holders[1] as InfoListViewHolder).adapter.itemCount)
        val sponsors = holders[6] as HorizontalSponsorListViewHolder
        assertEquals(listOf(901L, 902L), sponsors.adapter.currentList.map { it.id })

        // A sponsored general update shows its tag; one without an image hides the image.
        val sponsored = holders[9] as ImageViewHolder
        assertEquals("Refuel with North Coffee", sponsored.binding.title.text.toString())
        assertTrue(sponsored.binding.sponsoredTag.isVisible)
        assertFalse(sponsored.binding.image.isVisible)
        assertFalse((holders[5] as ImageViewHolder).binding.sponsoredTag.isVisible)

        // A row opens its update; the started participant's button opens live tracking.
        holders[9].itemView.performClick()
        val started = holders[7] as ParticipantStartedViewHolder
        started.binding.liveTrackingButton.performClick()
        sponsors.binding.recycler.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals(listOf(timeline.updates[6], timeline.updates[4], Sponsor(902, "North Coffee", url = "https://north-coffee.example")), clicked)
        assertTrue(started.binding.title.text.isNotEmpty())

        // Showing the loader row asks for the next page.
        assertEquals(1, nextPageRequests)
    }
}
