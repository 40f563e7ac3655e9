/*
 * Section headers of the notifications list, each holding the string resource shown as its title.
 */
package nu.veldezo.event_core.feature.notifications

import androidx.annotation.StringRes
import com.mylaps.eventapp.euroeyescyclassics2021.R

enum class NotificationHeader(@StringRes val textRes: Int) {
    RECENT(R.string.notification_header_recent),
    EARLIER(R.string.notification_header_earlier)
}
