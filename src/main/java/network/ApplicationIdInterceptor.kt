/*
 * An OkHttp interceptor that rebuilds every outgoing request with an added ApplicationId header
 * holding the configured id, then passes it down the chain.
 */
package network

import okhttp3.Interceptor
import okhttp3.Response

class ApplicationIdInterceptor(
    val applicationId: Long,
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder = request.newBuilder()
        builder.method(request.method, request.body)
        builder.addHeader("ApplicationId", applicationId.toString())

        return chain.proceed(builder.build())
    }
}
