package app.extensions

import com.squareup.moshi.JsonDataException
import mh.ErrorMapper
import mh.Resource
import nu.veldezo.shared.data.model.NetworkError
import nu.veldezo.shared.data.network.Status
import oh.ErrorNotifier
import retrofit2.HttpException
import rj.Logger
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException

/**
 * Performs a safe API call and returns a [Resource] wrapping the data or an error.
 */
suspend fun <T> apiCall(
    block: suspend () -> T
): Resource<T> {
    // Each failure becomes a Resource with Status.ERROR and no data, so callers never see an
    // exception except cancellation.
    return try {
        Resource(Status.SUCCESS, block.invoke(), null)
    } catch (e: Exception) {
        // Kotlin's coroutine CancellationException is this same type, so rethrowing it keeps
        // coroutine cancellation working.
        if (e is CancellationException) {
            throw e
        }

        Logger.d(e)

        val networkError: NetworkError? = when (e) {
            is HttpException -> {
                // If there is no response or its error body cannot be parsed, the HTTP status code
                // is mapped instead.
                e.response()?.let {
                    parseErrorBody(it, ErrorMapper.moshi) ?: ErrorMapper.mapCode(e.code())
                } ?: ErrorMapper.mapCode(e.code())
            }
            is SocketTimeoutException -> ErrorMapper.mapCode(503)
            is UnknownHostException -> ErrorMapper.mapCode(0)
            is IOException -> null
            is JsonDataException -> ErrorMapper.mapCode(-3)
            else -> ErrorMapper.mapCode(-1)
        }

        Resource(Status.ERROR, null, networkError)
    }
}

/**
 * Returns the [resource]'s data, or null.
 *
 * If the [resource] is in an error state, its error, if any, is passed to [ErrorNotifier].
 */
fun <T> dataOrNull(resource: Resource<T>): T? {
    return when (resource.status) {
        Status.SUCCESS -> resource.data
        // An error Resource with a null error returns null without notifying.
        Status.ERROR -> {
            resource.error?.let {
                ErrorNotifier.notifyError(it)
            }
            null
        }
    }
}
