/*
 * Builds one Retrofit instance over an OkHttp client that has the application-id interceptor, with
 * a Moshi set up for the app's models; create returns API interfaces from that Retrofit. Responses
 * go first to the envelope converter, which only takes calls marked Enveloped, and then to the
 * plain Moshi converter. Building an ApiClient also stores its Moshi in ErrorMapper, so error
 * bodies are parsed with the same adapters.
 */
package app.network

import com.squareup.moshi.FromJson
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import com.squareup.moshi.adapters.EnumJsonAdapter
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import mh.ErrorMapper
import network.ApplicationIdInterceptor
import nu.veldezo.event_core.data.model.HexColor
import nu.veldezo.event_core.data.model.ListUpdate
import nu.veldezo.event_core.data.model.Notification
import nu.veldezo.event_core.data.model.Sport
import nu.veldezo.event_core.data.model.TimelineHeaderComponent
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import java.time.Duration
import java.time.LocalDate
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

/**
 * The client of the event API at [baseUrl] (a setting: see the Application), which creates the
 * Retrofit interfaces of app/network/api. Every request carries the ApplicationId header.
 */
class ApiClient(
    baseUrl: String,
    applicationId: Long,
    val moshi: Moshi = createMoshi(),
) {
    /**
     * Retrofit asks converter factories in the order they were added. EnvelopeConverterFactory
     * returns null for calls without Enveloped, which hands them to MoshiConverterFactory. In the
     * reverse order, Moshi would take every call and no envelope would be unwrapped.
     */
    private val retrofit: Retrofit = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(OkHttpClient.Builder().addInterceptor(ApplicationIdInterceptor(applicationId)).build())
        .addConverterFactory(EnvelopeConverterFactory(moshi))
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .build()

    init {
        // A global assignment: if several clients are built, the last one built sets the Moshi
        // that ErrorMapper uses.
        ErrorMapper.moshi = moshi
    }

    /**
     * Asks Retrofit for a proxy of the interface; Retrofit requires a Java interface whose methods
     * carry its annotations.
     */
    fun <T> create(api: Class<T>): T = retrofit.create(api)

    /**
     * The reified form lets Kotlin callers write create<SomeApi>() instead of passing the class.
     */
    inline fun <reified T> create(): T = create(T::class.java)

    /**
     * Moshi tries the adapters in the order they were added. KotlinJsonAdapterFactory goes last,
     * so the date, colour, Sport and polymorphic adapters come before its reflective fallback. An
     * unknown Sport string reads as Sport.UNKNOWN instead of failing. A "type" value that has no
     * listed subtype makes the polymorphic adapter throw JsonDataException.
     */
    companion object {

        /**
         * The app's JSON: Kotlin models, ISO dates, durations in milliseconds, colours as "#RRGGBB",
         * and "type"-labelled sealed classes.
         */
        fun createMoshi(): Moshi = Moshi.Builder()
            .add(DateAdapters)
            .add(ColorAdapter)
            .add(Sport::class.java, EnumJsonAdapter.create(Sport::class.java).withUnknownFallback(Sport.UNKNOWN))
            .add(
                PolymorphicJsonAdapterFactory.of(ListUpdate::class.java, "type")
                    .withSubtype(ListUpdate.Featured::class.java, "featured")
                    .withSubtype(ListUpdate.General::class.java, "general")
                    .withSubtype(ListUpdate.ParticipantStarted::class.java, "participant_started")
                    .withSubtype(ListUpdate.ParticipantFinished::class.java, "participant_finished")
                    .withSubtype(ListUpdate.Sponsors::class.java, "sponsors")
                    .withSubtype(ListUpdate.Partners::class.java, "partners")
                    .withSubtype(ListUpdate.Selfie::class.java, "selfie")
            )
            .add(
                PolymorphicJsonAdapterFactory.of(Notification::class.java, "type")
                    .withSubtype(Notification.Article::class.java, "article")
                    .withSubtype(Notification.OfficialResults::class.java, "official_results")
                    .withSubtype(Notification.ParticipantStarted::class.java, "participant_started")
                    .withSubtype(Notification.ParticipantPassed::class.java, "participant_passed")
                    .withSubtype(Notification.ParticipantFinished::class.java, "participant_finished")
            )
            .add(
                PolymorphicJsonAdapterFactory.of(TimelineHeaderComponent::class.java, "type")
                    .withSubtype(TimelineHeaderComponent.Counter::class.java, "counter")
                    .withSubtype(TimelineHeaderComponent.Statistics::class.java, "statistics")
                    .withSubtype(TimelineHeaderComponent.Button::class.java, "button")
            )
            .addLast(KotlinJsonAdapterFactory())
            .build()
    }

    private object DateAdapters {
        /**
         * Writes the offset but no region id, for example 2021-05-01T10:00+02:00; a zone such as a
         * city zone is reduced to its current offset.
         */
        @ToJson
        fun zonedToJson(value: ZonedDateTime): String = DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(value)

        /**
         * A string without an offset throws DateTimeParseException; the result carries a
         * ZoneOffset, not a region zone.
         */
        @FromJson
        fun zonedFromJson(value: String): ZonedDateTime = ZonedDateTime.parse(value, DateTimeFormatter.ISO_OFFSET_DATE_TIME)

        /**
         * LocalDate.toString gives ISO yyyy-MM-dd, which LocalDate.parse below reads back.
         */
        @ToJson
        fun localToJson(value: LocalDate): String = value.toString()

        @FromJson
        fun localFromJson(value: String): LocalDate = LocalDate.parse(value)

        /**
         * Precision below a millisecond is lost, for example 1,500,000 ns is written as 1.
         */
        @ToJson
        fun durationToJson(value: Duration): Long = value.toMillis()

        /**
         * Moshi reads the number as a Long, so a fractional value such as 1.5 fails with
         * JsonDataException.
         */
        @FromJson
        fun durationFromJson(millis: Long): Duration = Duration.ofMillis(millis)
    }

    private object ColorAdapter {
        /**
         * The mask drops alpha, so the output always has six digits: 0x80FF0000 is written as
         * "#FF0000", and reading that back gives opaque 0xFFFF0000.
         */
        @ToJson
        fun toJson(@HexColor argb: Int): String = "#%06X".format(argb and 0xFFFFFF)

        /** "#RRGGBB" is opaque; "#AARRGGBB" keeps its alpha. */
        @FromJson
        @HexColor
        fun fromJson(hex: String): Int {
            // removePrefix leaves a string that has no "#" unchanged, so "FF0000" parses as well.
            val digits = hex.removePrefix("#")
            // Parsing as a Long lets eight digits with the top bit set, such as "80FF0000", fit;
            // toInt then keeps the low 32 bits as a negative Int. Text that is not hex throws
            // NumberFormatException.
            val value = digits.toLong(16).toInt()
            // Any string of six digits or fewer gets alpha 0xFF, so "#336699" becomes 0xFF336699
            // and "#FFF" becomes 0xFF000FFF, not white.
            return if (digits.length <= 6) value or 0xFF000000.toInt() else value
        }
    }
}
