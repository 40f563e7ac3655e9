/*
 * Timeline items as a sealed hierarchy of seven kinds, so a when over ListUpdate without an else
 * must name every subclass.
 */
package nu.veldezo.event_core.data.model

import java.time.ZonedDateTime

/** An item of an event's timeline; the JSON field "type" names the kind. */
sealed class ListUpdate {

    data class Featured(
        val id: Long,
        val title: String = "",
        val imageUrl: String? = null,
        val subtitle: String? = null,
        val time: ZonedDateTime? = null,
    ) : ListUpdate()

    /**
     * Unlike Featured, its time is called timestamp, and imageUrl comes after subtitle, which
     * matters to positional constructor calls.
     */
    data class General(
        val id: Long,
        val title: String = "",
        val subtitle: String? = null,
        val imageUrl: String? = null,
        val sponsored: Boolean = false,
        val timestamp: ZonedDateTime? = null,
    ) : ListUpdate()

    data class ParticipantStarted(
        val participant: Participant,
        val title: String = "",
        val timestamp: ZonedDateTime? = null,
    ) : ListUpdate()

    data class ParticipantFinished(
        val participant: Participant,
        val title: String = "",
        val timestamp: ZonedDateTime? = null,
    ) : ListUpdate()

    /**
     * Sponsors and Partners have the same shape, a list of sponsors, and differ only by their
     * class.
     */
    data class Sponsors(
        val sponsors: List<Sponsor> = emptyList(),
    ) : ListUpdate()

    data class Partners(
        val sponsors: List<Sponsor> = emptyList(),
    ) : ListUpdate()

    /**
     * Its imageUrl defaults to an empty string, not null.
     */
    data class Selfie(
        val id: Long,
        val imageUrl: String = "",
        val timestamp: ZonedDateTime? = null,
        val clickable: Boolean = false,
    ) : ListUpdate()
}
