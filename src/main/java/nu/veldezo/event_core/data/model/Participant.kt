package nu.veldezo.event_core.data.model

import nu.veldezo.shared.data.model.Gender
import java.time.ZonedDateTime

data class Participant(
    val id: Long,
    val eventId: Long? = null,
    val raceId: Long = 0,
    val race: Race? = null,
    val event: ParticipantEvent? = null,
    val firstName: String = "",
    val lastName: String = "",
    val startNumber: String? = null,
    val gender: Gender? = null,
    val country: String? = null,
    val imageUrl: String? = null,
    val state: ParticipantState = ParticipantState.NOT_STARTED,
    val isFollowed: Boolean = false,
    val trackable: Boolean = false,
    val startTime: ZonedDateTime? = null,
    val finishTime: ZonedDateTime? = null,
    val raceTime: Long? = null,
    val positions: Positions? = null,
    val distance: Double? = null,
    val finishAlias: String? = null,
) {
    val name: String get() = "$firstName $lastName".trim()

    val fullName: String get() = name

    /** The first letters of the first and last name, for an avatar without a picture. */
    val initials: String
        get() = listOf(firstName, lastName).mapNotNull { it.firstOrNull()?.uppercaseChar() }.joinToString("")

    /** The overall position in the race. */
    val rank: Int? get() = positions?.overall

    val raceState: RaceState get() = state.raceState

    /** Positions in the race's results, overall and among the same gender. */
    data class Positions(
        val overall: Int? = null,
        val gender: Int? = null,
    )
}
