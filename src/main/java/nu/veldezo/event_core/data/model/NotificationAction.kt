/*
 * Where opening a push notification leads, as Parcelable values that can travel in an Intent or
 * Bundle.
 */
package nu.veldezo.event_core.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** What opening a push notification leads to. */
sealed class NotificationAction : Parcelable {

    @Parcelize
    data class Article(val articleId: Long) : NotificationAction()

    @Parcelize
    data class ParticipantProgress(val id: Long, val name: String) : NotificationAction()

    @Parcelize
    data class ParticipantFinished(val id: Long) : NotificationAction()

    /**
     * An object, since it carries no data.
     */
    @Parcelize
    object OfficialResults : NotificationAction()
}
