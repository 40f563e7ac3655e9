/*
 * Event notifications as a sealed hierarchy of five kinds. Each carries the shared id, title, read
 * flag and creation time, and the article and participant kinds add what they point to.
 */
package nu.veldezo.event_core.data.model

import java.time.ZonedDateTime

/** A notification of an event; the JSON field "type" names the kind. */
sealed class Notification {
    /**
     * Every subclass overrides these four, so code holding a plain Notification can read them for
     * any kind.
     */
    abstract val id: Long
    abstract val title: String
    abstract val read: Boolean
    abstract val createdAt: ZonedDateTime?

    data class Article(
        override val id: Long,
        override val title: String = "",
        override val read: Boolean = false,
        override val createdAt: ZonedDateTime? = null,
        val articleId: Long,
    ) : Notification()

    /**
     * Carries no field beyond the shared four.
     */
    data class OfficialResults(
        override val id: Long,
        override val title: String = "",
        override val read: Boolean = false,
        override val createdAt: ZonedDateTime? = null,
    ) : Notification()

    /**
     * ParticipantStarted, ParticipantPassed and ParticipantFinished have the same fields and
     * differ only by class, so a when over them tells them apart by type.
     */
    data class ParticipantStarted(
        override val id: Long,
        override val title: String = "",
        override val read: Boolean = false,
        override val createdAt: ZonedDateTime? = null,
        val participant: Participant,
    ) : Notification()

    data class ParticipantPassed(
        override val id: Long,
        override val title: String = "",
        override val read: Boolean = false,
        override val createdAt: ZonedDateTime? = null,
        val participant: Participant,
    ) : Notification()

    data class ParticipantFinished(
        override val id: Long,
        override val title: String = "",
        override val read: Boolean = false,
        override val createdAt: ZonedDateTime? = null,
        val participant: Participant,
    ) : Notification()
}
