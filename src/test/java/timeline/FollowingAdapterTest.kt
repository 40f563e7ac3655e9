/*
 * Checks the timeline's following strip in a laid-out RecyclerView. The followed participants of
 * event 101 come from the stub server through ParticipantsRepository. They are placed between a
 * "no_profile" marker and an "add" marker. Clicking the first participant, the first button and
 * the last button must call, in that order, the participant, profile and find callbacks.
 */
package timeline

import coil.imageLoader
import kotlinx.coroutines.runBlocking
import nu.veldezo.event_core.data.model.Event
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import repository.ParticipantsRepository
import repository.StubServerRule
import theme.ThemeColors
import viewholders.ButtonViewHolder
import viewholders.HorizontalParticipantViewHolder

/** The timeline's following strip shows the followed participants between its two buttons, and each leads on. */
@RunWith(RobolectricTestRunner::class)
class FollowingAdapterTest {

    @get:Rule
    val stub = StubServerRule()

    @Test
    fun followedParticipantsShowBetweenTheProfileAndFindButtons() = runBlocking {
        // ThemeColors' selected event is what event-scoped calls default to, so 101 is set before
        // the following list is fetched.
        ThemeColors.setEvent(Event(101))
        val followed = ParticipantsRepository(stub.client.create(), stub.db.mellarelStatsDao()).getFollowing().data!!.participants
        val opened = mutableListOf<Any>()
        // Each callback appends to opened, so that the order of the calls can be checked at the
        // end.
        val adapter = FollowingAdapter(RuntimeEnvironment.getApplication().imageLoader, { opened += it }, { opened += "profile" }, { opened += "find" })
        val recycler = showRows(1080, 10_000, create = { adapter }) { submitList(listOf("no_profile") + followed + "add") }

        // A holder is taken for every position; the !! needs every row to have been laid out.
        val holders = (0 until adapter.itemCount).map { recycler.findViewHolderForAdapterPosition(it)!! }
        val participant = holders[1] as HorizontalParticipantViewHolder
        assertEquals(followed.first().name, participant.binding.name.text.toString())
        participant.itemView.performClick()
        (holders.first() as ButtonViewHolder).itemView.performClick()
        (holders.last() as ButtonViewHolder).itemView.performClick()
        // The participant callback receives the participant itself, while the two buttons pass
        // fixed strings, so the list shows which callback each click reached.
        assertEquals(listOf(followed.first(), "profile", "find"), opened)
    }
}
