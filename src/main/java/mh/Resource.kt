package mh

import nu.veldezo.shared.data.network.Status
import nu.veldezo.shared.data.model.NetworkError

/** The outcome of an API call: its data on success, or the error it met. */
data class Resource<T>(
    val status: Status,
    val data: T?,
    val error: NetworkError?,
)
