package mh

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import nu.veldezo.shared.data.model.NetworkError

/**
 * Turns failures into [NetworkError]s: HTTP status codes, and the codes apiCall uses for failures
 * without a response (0 no connection, 503 timeout, -3 unreadable data, -1 anything else).
 */
object ErrorMapper {

    /** Reads error bodies; ApiClient sets it to the app's own Moshi. */
    var moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()

    fun mapCode(code: Int): NetworkError? = NetworkError(code = code)
}
