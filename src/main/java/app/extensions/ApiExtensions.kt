package app.extensions

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import mh.ErrorMapper
import mh.Resource
import nu.veldezo.shared.data.model.NetworkError
import nu.veldezo.shared.data.network.Status
import errors.ErrorNotifier
import retrofit2.HttpException
import retrofit2.Response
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
 * Runs [block] on this receiver as [apiCall] does, for calls made as `repository.apiCall { ... }`.
 */
suspend fun <R, T> R.apiCall(block: suspend R.() -> T): Resource<T> {
    val call: suspend () -> T = { block() }
    return apiCall(call)
}

/**
 * Reads the server's error body ({"message": ..., "errors": {field: [texts]}}) into a
 * [NetworkError] with the response's HTTP code, or null where the body can't be read.
 */
fun parseErrorBody(response: Response<*>, moshi: Moshi): NetworkError? {
    val body = response.errorBody()?.string() ?: return null
    return try {
        moshi.adapter(NetworkError::class.java).fromJson(body)?.copy(code = response.code())
    } catch (e: IOException) {
        null
    } catch (e: JsonDataException) {
        null
    }
}

/**
 * Returns the [resource]'s data, or null.
 *
 * If the [resource] is in an error state, its error, if any, is passed to [ErrorNotifier].
 */
fun <T> Resource<T>.dataOrNull(): T? {
    val resource = this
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
