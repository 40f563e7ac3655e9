package nu.veldezo.event_core.data.model

import nu.veldezo.shared.data.model.Gender
import java.time.LocalDate

data class Profile(
    val id: Long? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val email: String? = null,
    val dateOfBirth: LocalDate? = null,
    val gender: Gender? = null,
    val country: String? = null,
    val role: ProfileRole? = null,
    val avatarUrl: String? = null,
    val participant: Participant? = null,
    val eventSettings: EventSettings? = null,
) {
    /** A profile is linked to an event once it has a participant there. */
    fun isLinked(): Boolean = participant != null
}
