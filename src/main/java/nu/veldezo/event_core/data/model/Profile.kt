package nu.veldezo.event_core.data.model

import nu.veldezo.shared.data.model.Gender
import java.time.LocalDate

data class Profile(
    val id: Long? = null,
    @JvmField val firstName: String? = null,
    val lastName: String? = null,
    val email: String? = null,
    val dateOfBirth: LocalDate? = null,
    val gender: Gender? = null,
    val country: String? = null,
    val role: ProfileRole? = null,
    val avatarUrl: String? = null,
    @JvmField val participant: Participant? = null,
    @JvmField val eventSettings: EventSettings? = null,
    /** A private profile is hidden from other users. */
    val privateAccount: Boolean = false,
    val nightMode: AppAppearance = AppAppearance.SYSTEM,
) {
    /** A profile is linked to an event once it has a participant there. */
    fun isLinked(): Boolean = participant != null

    val name: String get() = listOfNotNull(firstName, lastName).joinToString(" ").trim()

    /** The first letters of the first and last name, for an avatar without a picture. */
    val initials: String
        get() = listOfNotNull(firstName, lastName).mapNotNull { it.firstOrNull()?.uppercaseChar() }.joinToString("")

    val imageUrl: String? get() = avatarUrl

    val notificationSettings: EventSettings? get() = eventSettings

    val settings: EventSettings? get() = eventSettings

    /** Whether this app may track the profile's participant by GPS. */
    val gpsTracking: Boolean get() = eventSettings?.useGps == true
}
