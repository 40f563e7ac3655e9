/*
 * Stand-in for the sign-in module's Moshi factory (nu.veldezo.sportid is not served): the module's
 * own Kotlin classes are read and written by reflection, everything else is left to Moshi.
 */
package nu.veldezo.sportid.data.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.lang.reflect.Type

object SportIdAdapterFactory : JsonAdapter.Factory {
    private val kotlinFactory = KotlinJsonAdapterFactory()

    override fun create(type: Type, annotations: MutableSet<out Annotation>, moshi: Moshi): JsonAdapter<*>? =
        if (Types.getRawType(type).name.startsWith("nu.veldezo.sportid.")) kotlinFactory.create(type, annotations, moshi) else null
}
