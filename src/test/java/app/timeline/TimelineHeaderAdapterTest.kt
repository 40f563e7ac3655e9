/*
 * Fetches event 101's timeline through TimelineRepository and shows its header components in
 * TimelineHeaderAdapter, using showRows. Rows follow the header's order: counter, then statistics,
 * then button. The click callback given to the adapter collects each component it receives, so the
 * test can check that a button hands on its own component.
 */
package app.timeline

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import kotlinx.coroutines.runBlocking
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.TimelineHeaderComponent
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import repository.StubServerRule
import repository.TimelineRepository
import rg.ButtonViewHolder
import rg.CounterViewHolder
import rg.StatisticsViewHolder
import theme.ThemeColors
import timeline.showRows

/** The timeline's header of event 101: the countdown, the figures and the buttons, which hand their component on. */
@RunWith(RobolectricTestRunner::class)
class TimelineHeaderAdapterTest {

    @get:Rule
    val stub = StubServerRule()

    @Test
    fun theHeaderShowsItsBlocksAndItsButtonsHandOnTheirComponent() = runBlocking {
        // The current event is set before the fetch and before any row binds.
        ThemeColors.setEvent(Event(101))
        val header = TimelineRepository(stub.client.create()).fetchTimeline().header
        val clicked = mutableListOf<TimelineHeaderComponent>()
        // create builds the adapter with the collecting callback, and the trailing block submits
        // the header to it.
        val recycler = showRows(1080, 10_000, create = { TimelineHeaderAdapter(it) { component -> clicked += component } }) { submitList(header) }

        // The event has started, so the countdown stands at zero.
        val counter = recycler.findViewHolderForAdapterPosition(0) as CounterViewHolder
        assertEquals((header[0] as TimelineHeaderComponent.Counter).title, counter.binding.title.text.toString())
        // The countdown shows days followed by two-digit hours, minutes and seconds.
        assertEquals("0d 00h 00m 00s", counter.binding.counter.text.toString())

        // One figure per statistic, with its value.
        val statistics = recycler.findViewHolderForAdapterPosition(1) as StatisticsViewHolder
        // Reads each figure in the order the Flow references them. It keeps only LinearLayout
        // children and takes the text of each one's first child as the value.
        val values = statistics.binding.valueFlow.referencedIds.map { statistics.binding.valueContainer.findViewById<View>(it) }
            .filterIsInstance<LinearLayout>().map { (it.getChildAt(0) as TextView).text.toString() }
        assertEquals(listOf("8", "7", "4"), values)

        val button = recycler.findViewHolderForAdapterPosition(2) as ButtonViewHolder
        assertEquals((header[2] as TimelineHeaderComponent.Button).title, button.binding.button.text.toString())
        // performClick runs the adapter's callback with the button's component.
        button.binding.button.performClick()
        assertEquals(listOf(header[2]), clicked)
    }
}
