/*
 * Parcelable outcomes of startup: Idle, EventApp carrying the chosen event id, or NoEvent when
 * none resolves.
 */
package nu.veldezo.event_core.feature.splash

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
sealed class StartupState : Parcelable {
    @Parcelize
    object Idle : StartupState()

    @Parcelize
    data class EventApp(val eventId: Long) : StartupState()

    @Parcelize
    object NoEvent : StartupState()
}
