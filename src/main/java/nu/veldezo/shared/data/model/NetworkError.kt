package nu.veldezo.shared.data.model

import android.content.Context
import nu.veldezo.event_core.R

/**
 * An error from the server or the network: the HTTP status or one of ErrorMapper's codes, the
 * server's message, and the server's messages per field.
 */
data class NetworkError(
    val code: Int? = null,
    val message: String? = null,
    val errors: Map<String, List<String>>? = null,
) {
    /**
     * The text to show: the server's message, else its first message about a field, else one for the
     * code (0: no connection, 503: no answer in time, any other: a general one); null without any.
     */
    fun toMessage(context: Context): String? =
        message?.takeIf { it.isNotBlank() }
            ?: errors?.values?.flatten()?.firstOrNull { it.isNotBlank() }
            ?: when (code) {
                null -> null
                0 -> context.getString(R.string.error_no_connection)
                503 -> context.getString(R.string.error_timeout)
                else -> context.getString(R.string.error_general)
            }
}
