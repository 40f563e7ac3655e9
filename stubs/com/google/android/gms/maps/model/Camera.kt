/*
 * Stand-in for Google Maps' camera and map models (play-services-maps is not served here).
 */
package com.google.android.gms.maps.model

import android.content.Context
import android.os.RemoteException
import androidx.annotation.RawRes

data class CameraPosition(
    @JvmField val target: LatLng,
    @JvmField val zoom: Float,
    @JvmField val tilt: Float = 0f,
    @JvmField val bearing: Float = 0f,
)

/** The box from [southwest] to [northeast]; it may cross the 180th meridian. */
class LatLngBounds(@JvmField val southwest: LatLng, @JvmField val northeast: LatLng) {
    val center: LatLng
        get() {
            val east = if (northeast.longitude < southwest.longitude) northeast.longitude + 360 else northeast.longitude
            val longitude = (southwest.longitude + east) / 2
            return LatLng((southwest.latitude + northeast.latitude) / 2, if (longitude > 180) longitude - 360 else longitude)
        }

    fun contains(point: LatLng): Boolean {
        val inLongitude = if (southwest.longitude <= northeast.longitude) {
            point.longitude in southwest.longitude..northeast.longitude
        } else {
            point.longitude >= southwest.longitude || point.longitude <= northeast.longitude
        }
        return point.latitude in southwest.latitude..northeast.latitude && inLongitude
    }

    class Builder {
        private val points = mutableListOf<LatLng>()

        fun include(point: LatLng) = apply { points += point }

        /** The smallest box around the included points; throws when none was included. */
        fun build(): LatLngBounds {
            check(points.isNotEmpty()) { "no included points" }
            return LatLngBounds(
                LatLng(points.minOf { it.latitude }, points.minOf { it.longitude }),
                LatLng(points.maxOf { it.latitude }, points.maxOf { it.longitude }),
            )
        }
    }
}

/** A map style as JSON; the stand-in map keeps it but draws nothing. */
class MapStyleOptions(val json: String) {
    companion object {
        @JvmStatic
        fun loadRawResourceStyle(context: Context, @RawRes resourceId: Int) =
            MapStyleOptions(context.resources.openRawResource(resourceId).bufferedReader().use { it.readText() })
    }
}

class RuntimeRemoteException(cause: RemoteException) : RuntimeException(cause)
