package app.converters

import androidx.room.ProvidedTypeConverter
import com.squareup.moshi.Moshi

/** The cache DAOs' JSON converter: they read and write their list columns through this Moshi. */
@ProvidedTypeConverter
class JsonConverters(@JvmField val moshi: Moshi)
