package app.network.api

import nu.veldezo.event_core.data.model.GpsPassing
import retrofit2.http.Body
import retrofit2.http.POST

interface PassingApi {
    /**
     * With a Unit return the response body is ignored. A non-2xx status still throws
     * HttpException.
     */
    @POST("passings")
    suspend fun uploadPassing(@Body gpsPassing: GpsPassing)
}
