/*
 * Stand-in for the event backend (see EventServer): JSON, time and error helpers of the store.
 */
package eventserver;

import eventserver.EventServer.ApiException;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.time.Instant;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Json {

    private Json() {
    }

    static Object load(Path file) throws IOException {
        return normalize(EventServer.JSON.fromJson(Files.readString(file)), false);
    }

    /** Mutable copies; whole numbers become longs; request bodies get camelCase keys. */
    static Object normalize(Object value, boolean camelKeys) {
        if (value instanceof Map<?, ?> in) {
            Map<String, Object> out = new LinkedHashMap<>();
            in.forEach((k, v) -> out.put(camelKeys ? camel(String.valueOf(k)) : String.valueOf(k), normalize(v, camelKeys)));
            return out;
        }
        if (value instanceof List<?> in) {
            List<Object> out = new ArrayList<>();
            in.forEach(v -> out.add(normalize(v, camelKeys)));
            return out;
        }
        if (value instanceof Double d && d == Math.rint(d) && Math.abs(d) < 1e15) {
            return d.longValue();
        }
        return value;
    }

    static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            out.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return out;
    }

    static Map<String, Object> without(Map<String, Object> in, String... keys) {
        Map<String, Object> out = new LinkedHashMap<>(in);
        Arrays.asList(keys).forEach(out::remove);
        return out;
    }

    static Map<String, Object> pick(Map<String, Object> in, String... keys) {
        Map<String, Object> out = new LinkedHashMap<>();
        Arrays.stream(keys).forEach(key -> out.put(key, in.get(key)));
        return out;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> map(Object value) {
        return (Map<String, Object>) value;
    }

    @SuppressWarnings("unchecked")
    static List<Object> list(Object value) {
        return value == null ? new ArrayList<>() : (List<Object>) value;
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> maps(Object value) {
        return value == null ? List.of() : (List<Map<String, Object>>) value;
    }

    static long num(Object value) {
        return ((Number) value).longValue();
    }

    static double dbl(Object value) {
        return value == null ? 0 : ((Number) value).doubleValue();
    }

    static String str(Object value) {
        return value == null ? null : value.toString();
    }

    static boolean bool(Object value) {
        return Boolean.TRUE.equals(value);
    }

    static boolean contains(Object field, String lowerCaseQuery) {
        return field != null && field.toString().toLowerCase(Locale.ROOT).contains(lowerCaseQuery);
    }

    static OffsetDateTime time(Object value) {
        return value == null ? null : ZonedDateTime.parse(value.toString()).toOffsetDateTime();
    }

    static OffsetDateTime parseTime(Object value, ZoneOffset offset, String field) {
        try {
            return value instanceof Number n ? Instant.ofEpochMilli(n.longValue()).atOffset(offset) : time(value).withOffsetSameInstant(offset);
        } catch (DateTimeParseException e) {
            throw new ApiException(422, "Invalid time", field, "must be an ISO-8601 date-time");
        }
    }

    static String iso(OffsetDateTime time) {
        return time.truncatedTo(ChronoUnit.SECONDS).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME);
    }

    static long millis(OffsetDateTime from, OffsetDateTime to) {
        return Duration.between(from, to).toMillis();
    }

    static String camel(String key) {
        StringBuilder out = new StringBuilder();
        boolean upper = false;
        for (char c : key.toCharArray()) {
            if (c == '_' || c == '-') {
                upper = true;
            } else {
                out.append(upper ? Character.toUpperCase(c) : c);
                upper = false;
            }
        }
        return out.toString();
    }

    static void error(Map<String, List<String>> errors, String field, String text) {
        errors.computeIfAbsent(field, k -> new ArrayList<>()).add(text);
    }
}
