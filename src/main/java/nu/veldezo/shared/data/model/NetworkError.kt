package nu.veldezo.shared.data.model

/**
 * An error from the server or the network: the HTTP status or one of ErrorMapper's codes, the
 * server's message, and the server's messages per field.
 */
data class NetworkError(
    val code: Int? = null,
    val message: String? = null,
    val errors: Map<String, List<String>>? = null,
)
