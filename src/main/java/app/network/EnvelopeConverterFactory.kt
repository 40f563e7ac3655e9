/*
 * Reads the body as a JSON object field by field. It parses only "data", using the adapter for the
 * call's declared type, skips every other field, and closes the body when it is done.
 */
package app.network

import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import nu.veldezo.shared.data.network.Enveloped
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

/** Unwraps {"data": ...} from the responses of calls marked [Enveloped]; others pass on. */
class EnvelopeConverterFactory(private val moshi: Moshi) : Converter.Factory() {

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit,
    ): Converter<ResponseBody, *>? {
        // Returning null makes Retrofit ask the next factory, which is the plain Moshi converter.
        if (annotations.none { it is Enveloped }) return null
        val adapter = moshi.adapter<Any>(type)
        return Converter<ResponseBody, Any?> { body ->
            body.use {
                val reader = JsonReader.of(it.source())
                var data: Any? = null
                // A body that is not a JSON object throws here.
                reader.beginObject()
                while (reader.hasNext()) {
                    // A missing "data" field gives null, and a repeated one keeps its last value.
                    if (reader.nextName() == "data") data = adapter.fromJson(reader) else reader.skipValue()
                }
                reader.endObject()
                data
            }
        }
    }
}
