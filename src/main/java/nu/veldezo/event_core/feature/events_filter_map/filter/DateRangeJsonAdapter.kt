/*
 * Reads and writes DateRange as a JSON object with start, end and isPreset keys, handing each
 * value to an adapter obtained from Moshi. fromJson records in a bit mask which defaulted fields
 * appeared. When both appeared it calls the plain constructor; otherwise it passes the mask to the
 * default-filling constructor, whose reflective handle is cached in constructorRef after first
 * use.
 */
package nu.veldezo.event_core.feature.events_filter_map.filter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.ZonedDateTime

class DateRangeJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DateRange>() {
    /**
     * The indexes match the when branches in fromJson: 0 is start, 1 is end and 2 is isPreset;
     * selectName returns -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("start", "end", "isPreset")

    private val startAdapter: JsonAdapter<ZonedDateTime> = moshi.adapter(
        ZonedDateTime::class.java,
        emptySet(),
        "start",
    )

    private val endAdapter: JsonAdapter<ZonedDateTime?> = moshi.adapter(
        ZonedDateTime::class.java,
        emptySet(),
        "end",
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(),
        "isPreset",
    )

    @Volatile
    private var constructorRef: Constructor<DateRange>? = null

    override fun fromJson(reader: JsonReader): DateRange {
        var start: ZonedDateTime? = null
        var end: ZonedDateTime? = null
        // Starts at false, but the value is used only when bit 2 of mask0 is cleared; otherwise
        // the constructor's default replaces it.
        var isPreset: Boolean? = false
        // Bits of the parameters with default values that were not present in the JSON
        var mask0 = -1

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> start = startAdapter.fromJson(reader) ?: throw Util.unexpectedNull("start", "start", reader)
                1 -> {
                    end = endAdapter.fromJson(reader)
                    // Clears bit 1 (0xfffffffd) to mark end as read, even when its JSON value is
                    // null.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    isPreset = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isPreset", "isPreset", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown name, skip it
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // 0xfffffff9 means bits 1 and 2 are both cleared, e.g.
        // {"start":…,"end":null,"isPreset":true} takes -1 to 0xfffffffd to 0xfffffff9; a duplicate
        // key clears the same bit again and the later value wins.
        if (mask0 == 0xfffffff9.toInt()) {
            // All parameters with default values are set, call the constructor directly
            return DateRange(
                start = start ?: throw Util.missingProperty("start", "start", reader),
                end = end,
                isPreset = isPreset as Boolean,
            )
        } else {
            // Use the synthetic constructor to fill in the missing default values
            val localConstructor: Constructor<DateRange> = this.constructorRef
                ?: DateRange::class.java.getDeclaredConstructor(
                    ZonedDateTime::class.java,
                    ZonedDateTime::class.java,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // With only start in the JSON, mask0 stays -1, so the set bits make the constructor
            // use the declared defaults, null and false; a missing start throws.
            return localConstructor.newInstance(
                start ?: throw Util.missingProperty("start", "start", reader),
                end,
                isPreset,
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: DateRange?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("start")
        startAdapter.toJson(writer, value.start)
        writer.name("end")
        endAdapter.toJson(writer, value.end)
        writer.name("isPreset")
        booleanAdapter.toJson(writer, value.isPreset)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DateRange)"
}
