package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonQualifier

/** Marks an ARGB colour that the JSON writes as "#RRGGBB" (see ApiClient's adapters). */
@Retention(AnnotationRetention.RUNTIME)
@JsonQualifier
annotation class HexColor
