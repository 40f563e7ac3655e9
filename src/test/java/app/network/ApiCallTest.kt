/*
 * Covers apiCall, which runs a suspending block and returns a resource with a status and an error,
 * and dataOrNull, which passes data through and reports errors to ErrorNotifier. It also covers
 * the header that ApplicationIdInterceptor adds. HTTP errors come from the server behind
 * StubServerRule, while failures without a response are thrown directly inside the block.
 */
package app.network

import app.extensions.apiCall
import app.extensions.dataOrNull
import com.squareup.moshi.JsonDataException
import errors.ErrorNotifier
import kotlinx.coroutines.runBlocking
import network.ApplicationIdInterceptor
import nu.veldezo.shared.data.network.Status
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import repository.StubServerRule
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

@RunWith(RobolectricTestRunner::class)
class ApiCallTest {

    @get:Rule
    val stub = StubServerRule()

    @Test
    fun httpErrorCarriesTheServersMessageAndStatus() = runBlocking {
        // Event 999 makes the server answer 404, and its message becomes the error message.
        val resource = apiCall { stub.client.create<app.network.api.EventApi>().getEvent(999) }

        assertEquals(Status.ERROR, resource.status)
        assertEquals(404, resource.error?.code)
        assertEquals("Event not found", resource.error?.message)
    }

    @Test
    fun failuresWithoutResponseMapToTheirCodes() = runBlocking {
        // The mapping is: timeout gives 503, unknown host gives 0, a plain IOException gives no
        // error at all, JsonDataException gives -3, and any other exception gives -1. Both socket
        // exceptions are IOExceptions, so apiCall must check them before the generic case.
        assertEquals(503, apiCall<Unit> { throw SocketTimeoutException() }.error?.code)
        assertEquals(0, apiCall<Unit> { throw UnknownHostException() }.error?.code)
        assertNull(apiCall<Unit> { throw IOException() }.error)
        assertEquals(-3, apiCall<Unit> { throw JsonDataException() }.error?.code)
        assertEquals(-1, apiCall<Unit> { throw IllegalStateException() }.error?.code)
    }

    @Test
    fun dataOrNullNotifiesErrorsAndPassesData() = runBlocking {
        // A successful resource yields its data.
        assertEquals("x", apiCall { "x" }.dataOrNull())

        val failed = apiCall<String> { throw SocketTimeoutException() }
        assertNull(failed.dataOrNull())
        // The error reaches ErrorNotifier only after the main looper runs, so it is posted rather
        // than set directly.
        ShadowLooper.idleMainLooper()
        // ErrorNotifier.errors is shared state, so the test reads its latest value.
        assertEquals(503, ErrorNotifier.errors.value?.code)
    }

    @Test
    fun everyRequestCarriesTheApplicationId() {
        var seen: Request? = null
        // Interceptors run in the order they are added. The second one therefore sees the request
        // after the application id has been added, and it ends the chain with a canned 204 reply,
        // so no connection is made.
        val client = OkHttpClient.Builder()
            .addInterceptor(ApplicationIdInterceptor(42))
            .addInterceptor(Interceptor { chain ->
                seen = chain.request()
                Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(204).message("")
                    .body("".toResponseBody()).build()
            })
            .build()

        // close() releases the response body.
        client.newCall(Request.Builder().url("http://127.0.0.1/events").build()).execute().close()

        // The id is sent as its decimal string.
        assertEquals("42", seen?.header("ApplicationId"))
        assertEquals("GET", seen?.method)
    }
}
