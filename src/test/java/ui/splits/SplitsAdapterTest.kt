/*
 * Lays out a splits adapter under Robolectric through showRows and checks each row's view type and
 * rendered text by adapter position. With two sports, each one here has a single split and
 * contributes three rows typed 2, 0 and 1 in that order, so positions 0 to 2 belong to the swim
 * and 3 to 5 to the run. With only the run submitted, the list holds its one split row of type 1
 * and no header rows.
 */
package ui.splits

import android.widget.TextView
import com.mylaps.eventapp.euroeyescyclassics2021.R
import java.time.Duration
import nu.veldezo.event_core.data.model.Split
import nu.veldezo.event_core.data.model.Sport
import nu.veldezo.event_core.data.model.SportSplits
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import timeline.showRows

/** The splits list, with a transition header and column header per sport when there are several. */
@RunWith(RobolectricTestRunner::class)
class SplitsAdapterTest {

    private val swim = SportSplits(Sport.SWIMMING, Duration.ofSeconds(95), listOf(Split("1.5 km", 0, Duration.ZERO)))
    private val run = SportSplits(Sport.RUNNING, null, listOf(Split("10 km", 2_700_000, Duration.ofSeconds(2710), 10.0, 49.5)))

    private fun texts(recycler: androidx.recyclerview.widget.RecyclerView, position: Int, vararg ids: Int) =
        ids.map { recycler.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<TextView>(it)!!.text.toString() }

    @Test
    fun severalSportsGetTheirHeadersAndSplitsShowTheirTimes() {
        val recycler = showRows(1080, 4000, { SplitsAdapter() }) { submitSplits(listOf(swim, run)) {} }
        val adapter = recycler.adapter as SplitsAdapter
        assertEquals(listOf(2, 0, 1, 2, 0, 1), (0 until adapter.itemCount).map(adapter::getItemViewType))
        // Position 0 is the swim's type-2 row: its 95-second transition reads 0:01:35, so it keeps
        // the hours field even though it is under an hour.
        assertEquals(listOf("Transition 0:01:35"), texts(recycler, 0, R.id.time))
        // A split without a time shows "-"; a time under an hour leaves the hours out.
        assertEquals(listOf("-", "-"), texts(recycler, 2, R.id.pace, R.id.splitDuration))
        // Position 5 is the run's split row: 2710 seconds is 45 minutes 10 seconds, so the
        // duration reads "45:10".
        assertEquals("45:10", texts(recycler, 5, R.id.splitDuration).single())

        val single = showRows(1080, 4000, { SplitsAdapter() }) { submitSplits(listOf(run)) {} }
        assertEquals(listOf(1), (0 until single.adapter!!.itemCount).map(single.adapter!!::getItemViewType))
    }
}
