/*
 * Exercises computed members of the data models directly, with no server involved: duration
 * formatting, progress percentages, distance captions, ContactInfo validation, the text
 * NetworkError shows, and how race colours move through the Moshi instance from ApiClient. Each
 * test builds models with named arguments and checks a derived value against a hand-worked number.
 */
package nu.veldezo.event_core.data.model

import app.network.ApiClient
import nu.veldezo.shared.data.model.NetworkError
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.time.Duration
import java.time.ZonedDateTime

/** The rules of the models' own members: race times, progress, distances, contact details, error texts, colours. */
@RunWith(RobolectricTestRunner::class)
class ModelRulesTest {

    /**
     * A fixed start with an explicit offset, so every derived duration below is exact.
     */
    private val start = ZonedDateTime.parse("2021-09-18T09:00:00+02:00")

    @Test
    fun raceTimesCountFromTheStartUntilTheFinish() {
        // 245 s is 4 min 5 s. Hours do not wrap at 24, since 26 h prints as 26:00:00, and a
        // negative duration is floored to 0:00:00.
        assertEquals("0:04:05", Duration.ofSeconds(245).raceTimeText())
        assertEquals("26:00:00", Duration.ofHours(26).raceTimeText())
        assertEquals("0:00:00", Duration.ofSeconds(-3).raceTimeText())

        val running = Participant(1, state = ParticipantState.STARTED, startTime = start)
        // For a STARTED participant the duration is the given instant minus startTime: 90 minutes
        // here.
        assertEquals(Duration.ofMinutes(90), running.raceDuration(start.plusMinutes(90)))
        // raceTime is in milliseconds: 11 335 000 ms is 11 335 s, which is 3 h (10 800 s) plus 535
        // s, and that gives 3:08:55.
        assertEquals("3:08:55", running.copy(state = ParticipantState.FINISHED, raceTime = 11_335_000).formattedRaceTime())
        // A participant with no state set and no raceTime has no formatted time at all, rather
        // than 0:00:00.
        assertNull(Participant(2, startTime = start).formattedRaceTime())

        val leg = MellaRelStatsItem(Sport.SWIMMING, 1500.0, start, null)
        // 1530 s after the leg's start is 25 min 30 s.
        assertEquals("0:25:30", leg.durationText(start.plusSeconds(1530)))
        // Without a start time the leg's text is empty, not zero.
        assertEquals("", leg.copy(startTime = null).durationText())
    }

    @Test
    fun progressIsThePartOfTheRaceDistanceCovered() {
        val race = Race(201, distance = 120_000.0)
        // Progress is distance over race distance: 30 000 / 120 000 is 25 %.
        assertEquals(25f, Participant(1, race = race, state = ParticipantState.STARTED, distance = 30_000.0).progress().percentage)
        // FINISHED counts as 100 % even though no distance is given.
        assertEquals(100f, Participant(1, race = race, state = ParticipantState.FINISHED).stats().progress())
        // Without the STARTED state the distance is ignored and progress stays 0.
        assertEquals(0f, Participant(1, race = race, distance = 30_000.0).progressInfo().percentage)
        // With no race there is no total to divide by, so progress is 0 even for a started
        // participant.
        assertEquals(0f, Participant(1, state = ParticipantState.STARTED, distance = 30_000.0).progress().percentage)
        // The caption keeps one decimal when needed (51 500 m is 51.5 km) and drops it for whole
        // kilometres, as in the next line.
        assertEquals("51.5 km", Race(204, distance = 51_500.0).subtitle)
        assertEquals("120 km", race.description)
    }

    @Test
    fun contactInfoIsValidWithAnyDetail() {
        // A blank-only organisation name counts as no detail, so validate throws
        // IllegalStateException.
        assertThrows(IllegalStateException::class.java) { ContactInfo(organizationName = " ").validate() }
        val info = ContactInfo(city = "Hamburg", socialLinks = listOf(SocialLink("instagram", "https://instagram.example")))
        // When any detail is present, validate returns the info itself, equal to what was passed
        // in.
        assertEquals(info, info.validate())
        // social lists the names of the social links, not their URLs.
        assertEquals(listOf("instagram"), info.social)
        assertFalse(ContactInfo().isLoaded)
    }

    @Test
    fun errorsShowTheServersTextElseOneForTheCode() {
        val context = RuntimeEnvironment.getApplication()
        // A non-empty server message is shown as is.
        assertEquals("Not found", NetworkError(404, "Not found").toMessage(context))
        // With an empty message, the text comes from the field errors: here the only entry for
        // "token".
        assertEquals("is required", NetworkError(422, "", mapOf("token" to listOf("is required"))).toMessage(context))
        // Code 0 maps to the no-connection text and a negative code to the generic one; a default
        // NetworkError gives null.
        assertEquals("No internet connection", NetworkError(0).toMessage(context))
        assertEquals("Something went wrong", NetworkError(-3).toMessage(context))
        assertNull(NetworkError().toMessage(context))
    }

    @Test
    fun raceColoursAreReadAsHexAndDefaultToGrey() {
        // Uses the app's own Moshi instance, so the colour adapter registered there is the one
        // under test.
        val adapter = ApiClient.createMoshi().adapter(Race::class.java)
        // Six hex digits get full alpha (0xFF), while the next line shows that eight digits keep
        // the alpha given (0x80).
        assertEquals(0xFF1E88E5.toInt(), adapter.fromJson("""{"id": 1, "color": "#1E88E5"}""")!!.color)
        assertEquals(0x801E88E5.toInt(), adapter.fromJson("""{"id": 1, "color": "#801E88E5"}""")!!.color)
        // A missing "color" key falls back to Race.DEFAULT_COLOR.
        assertEquals(Race.DEFAULT_COLOR, adapter.fromJson("""{"id": 1}""")!!.color)
        // Writing a colour back gives #RRGGBB; the full alpha is not written out.
        assertEquals("#1E88E5", adapter.toJsonValue(Race(1, color = 0xFF1E88E5.toInt())).let { (it as Map<*, *>)["color"] })
    }
}
