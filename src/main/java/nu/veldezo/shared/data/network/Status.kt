package nu.veldezo.shared.data.network

/** Outcome of an API call held by a Resource. */
enum class Status {
    SUCCESS,
    ERROR,
}
