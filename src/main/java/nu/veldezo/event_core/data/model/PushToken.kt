/*
 * A device push token; id and platform may be null.
 */
package nu.veldezo.event_core.data.model

data class PushToken(
    val id: Long? = null,
    val token: String,
    val platform: String? = null,
)
