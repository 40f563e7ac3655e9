package nu.veldezo.event_core.data.model

import android.content.Context
import androidx.navigation.NavDirections
import app.util.formatDistance
import jd.ParticipantProgress
import jd.ParticipantResult
import navigation.actions.ActionParticipantDetailSheet
import nu.veldezo.shared.data.model.Gender
import java.time.Duration
import java.time.ZonedDateTime

data class Participant(
    @JvmField val id: Long,
    val eventId: Long? = null,
    @JvmField val raceId: Long = 0,
    @JvmField val race: Race? = null,
    val event: ParticipantEvent? = null,
    val firstName: String = "",
    val lastName: String = "",
    @JvmField val startNumber: String? = null,
    val gender: Gender? = null,
    val country: String? = null,
    val imageUrl: String? = null,
    val profile: Profile? = null,
    val state: ParticipantState = ParticipantState.NOT_STARTED,
    val isFollowed: Boolean = false,
    val trackable: Boolean = false,
    val startTime: ZonedDateTime? = null,
    val finishTime: ZonedDateTime? = null,
    /** The time from start to finish in milliseconds, once finished. */
    val raceTime: Long? = null,
    val positions: Positions = Positions(),
    /** The distance covered in meters. */
    val distance: Double? = null,
    val finishAlias: String? = null,
    /** What a dynamic selfie overlay shows of the participant; without it the overlay has no participant layer. */
    val overlayDetails: Map<String, String>? = null,
) : ParticipantProgress {
    val name: String get() = "$firstName $lastName".trim()

    val fullName: String get() = name

    fun fullName(): String = name

    /** The first letters of the first and last name, for an avatar without a picture. */
    val initials: String
        get() = listOf(firstName, lastName).mapNotNull { it.firstOrNull()?.uppercaseChar() }.joinToString("")

    fun initials(): String = initials

    /** The overall position in the race. */
    @JvmField
    val rank: Int? = positions.overall

    val raceState: RaceState get() = state.raceState

    @JvmField
    val status: ParticipantState = state

    val following: Boolean get() = isFollowed

    val number: String? get() = startNumber

    /** The start number as shown, "#123"; empty without one. */
    fun formattedNumber(): String = startNumber?.let { "#$it" }.orEmpty()

    /** The race time: final once finished, else the time since the start while under way. */
    fun raceDuration(now: ZonedDateTime = ZonedDateTime.now()): Duration? = when {
        raceTime != null -> Duration.ofMillis(raceTime)
        startTime != null && raceState == RaceState.DURING -> Duration.between(startTime, now)
        else -> null
    }

    /** The race time as 1:02:03, or null before the start. */
    fun formattedRaceTime(): String? = raceDuration()?.raceTimeText()

    fun formattedDuration(): String = formattedRaceTime().orEmpty()

    fun statusText(): String = formattedRaceTime().orEmpty()

    /** How far into the race the participant is. */
    fun progress(): Progress = Progress(
        when {
            state == ParticipantState.FINISHED -> 100f
            raceState == RaceState.BEFORE -> 0f
            else -> race?.distance?.takeIf { it > 0 }?.let { total ->
                ((distance ?: 0.0) * 100 / total).toFloat().coerceIn(0f, 100f)
            } ?: 0f
        },
        distance,
    )

    fun progressInfo(): Progress = progress()

    fun stats(): Progress = progress()

    /** Where tapping the participant leads: its detail sheet. */
    fun toDirections(): NavDirections = ActionParticipantDetailSheet(id)

    fun directions(): NavDirections = toDirections()

    /** The distance covered, "-" where it is not known. */
    override fun primaryText(context: Context): String = progress().distanceText(context).ifEmpty { "-" }

    /** The race time, "-" before the start. */
    override fun secondaryText(): String = formattedRaceTime() ?: "-"

    override fun tertiaryText(): String = "${progress().percentage.toInt()}%"

    /** Positions in the race's results, overall and among the same gender. */
    data class Positions(
        val overall: Int? = null,
        val gender: Int? = null,
    )

    /** The part of the race distance covered, from 0 to 100 percent. */
    class Progress(val percentage: Float, val distance: Double? = null) {
        /** The distance covered, with its unit; empty where it is not known. */
        fun distanceText(context: Context): String =
            distance?.formatDistance(context, true).orEmpty()

        fun percentage(): Float = percentage

        fun progress(): Float = percentage
    }

    companion object {
        /** The participant's result in [race] (its own race unless given); [flags] is kept for the callers' form. */
        @JvmStatic
        fun toResult(participant: Participant, race: Race? = null, @Suppress("UNUSED_PARAMETER") flags: Int = 0): ParticipantResult =
            ParticipantResult(participant, race ?: participant.race)
    }
}
