/*
 * Loads a participant's multisport legs through ParticipantsRepository, using StubServerRule's
 * client and database. It then shows the legs in MellaRelStatsAdapter inside a real RecyclerView
 * and checks both the row list the adapter builds and the timers on its rows. setItems takes the
 * legs, the race state and a third nullable argument. The adapter commits its list on the main
 * thread, so each step idles the looper or waits with awaitMain before reading currentList or any
 * view holder.
 */
package app.mellarel

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.model.MultiSportStatsTransition
import kotlinx.coroutines.runBlocking
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.RaceState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import repository.ParticipantsRepository
import repository.StubServerRule
import repository.awaitMain
import theme.ThemeColors
import java.util.concurrent.TimeUnit

/** The multi-sport legs of the detail screen, with the transitions between them and their timers. */
@RunWith(RobolectricTestRunner::class)
class MellaRelStatsAdapterTest {

    @get:Rule
    val stub = StubServerRule()

    @Test
    fun legsGetTransitionsBetweenThemAndTickOnlyDuringTheRace() {
        ThemeColors.setEvent(Event(103))
        // data!! requires the fetch to succeed; a failed resource would throw here.
        val legs = runBlocking { ParticipantsRepository(stub.client.create(), stub.db.mellarelStatsDao()).getMellaRelStats(11).data!! }
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val adapter = MellaRelStatsAdapter(activity)
        val recycler = RecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(activity)
            addItemDecoration(TransitionItemDecoration())
            this.adapter = adapter
        }
        activity.setContentView(recycler)
        // Lets the list commit on the main thread and lays out its rows.
        fun settle(seconds: Long = 0) {
            ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS)
            // Exact 1080 by 1920 measure specs make the rows lay out, so their view holders can be
            // found.
            recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            recycler.layout(0, 0, 1080, 1920)
        }

        adapter.setItems(legs, RaceState.AFTER, null)
        settle()
        // A transition runs from each leg's end to the next leg's start, so 3 legs become 5 rows.
        assertEquals(listOf(legs[0], MultiSportStatsTransition(legs[0].endTime, legs[1].startTime), legs[1],
            MultiSportStatsTransition(legs[1].endTime, legs[2].startTime), legs[2]), adapter.currentList)
        val after = recycler.findViewHolderForAdapterPosition(0) as StatsItemViewHolder
        // After the race, no timer is running and the row shows the leg's durationText.
        assertNull(after.timerJob)
        assertEquals(legs[0].durationText(), (after.binding.duration as TextView).text)
        // Position 1 is the transition row, with its own holder type.
        assertTrue(recycler.findViewHolderForAdapterPosition(1) is TransitionItemViewHolder)

        // Rows the same as before are not bound again, so the list starts over.
        adapter.setItems(emptyList(), RaceState.DURING, null)
        // Waits until the empty list has been committed.
        awaitMain { adapter.itemCount == 0 }
        // The first leg under way is a row of its own.
        adapter.setItems(legs.take(1), RaceState.DURING, null)
        awaitMain { adapter.itemCount == 1 }
        // Advances one second of main-looper time and lays out the single row.
        settle(1)
        val during = recycler.findViewHolderForAdapterPosition(0) as StatsItemViewHolder
        val timer = during.timerJob!!
        // During the race, the leg row holds an active timer job.
        assertTrue(timer.isActive)

        // A recycled row stops its timer.
        recycler.adapter = null
        // Removing the adapter recycles the row, and idling lets that happen.
        ShadowLooper.idleMainLooper()
        assertTrue(timer.isCancelled)
        // The job is cancelled and the field is cleared, so a reused holder starts without a
        // timer.
        assertNull(during.timerJob)
    }
}
