/*
 * Stand-in for Google Maps' camera updates (play-services-maps is not served here): each update
 * computes the next camera position; bounds are fitted on the Web-Mercator zoom scale of 256-pixel
 * tiles.
 */
package com.google.android.gms.maps

import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import kotlin.math.PI
import kotlin.math.ln
import kotlin.math.log2
import kotlin.math.min
import kotlin.math.sin

class CameraUpdate internal constructor(internal val apply: (GoogleMap, CameraPosition) -> CameraPosition)

object CameraUpdateFactory {
    private const val MAX_ZOOM = 21f

    @JvmStatic
    fun newLatLng(target: LatLng) = CameraUpdate { _, camera -> camera.copy(target = target) }

    @JvmStatic
    fun newLatLngZoom(target: LatLng, zoom: Float) = CameraUpdate { _, camera -> camera.copy(target = target, zoom = zoom) }

    @JvmStatic
    fun newCameraPosition(position: CameraPosition) = CameraUpdate { _, _ -> position }

    @JvmStatic
    fun zoomTo(zoom: Float) = CameraUpdate { _, camera -> camera.copy(zoom = zoom) }

    @JvmStatic
    fun zoomBy(amount: Float) = CameraUpdate { _, camera -> camera.copy(zoom = camera.zoom + amount) }

    /** Centres [bounds] and takes the largest zoom at which they fit inside [padding] pixels. */
    @JvmStatic
    fun newLatLngBounds(bounds: LatLngBounds, padding: Int) = CameraUpdate { map, camera ->
        val width = map.width - 2 * padding
        val height = map.height - 2 * padding
        // When the padded map has no width or height, this stub only recentres the camera. Google
        // Maps instead throws IllegalStateException when a bounds update is applied before the map
        // has been laid out.
        if (width <= 0 || height <= 0) {
            camera.copy(target = bounds.center)
        } else {
            val lngSpan = (bounds.northeast.longitude - bounds.southwest.longitude).let { if (it < 0) it + 360 else it } / 360
            val latSpan = (mercator(bounds.northeast.latitude) - mercator(bounds.southwest.latitude)) / (2 * PI)
            val zoom = min(zoomFor(width, lngSpan), zoomFor(height, latSpan))
            camera.copy(target = bounds.center, zoom = zoom)
        }
    }

    private fun mercator(latitude: Double): Double {
        val s = sin(Math.toRadians(latitude)).coerceIn(-0.9999, 0.9999)
        return ln((1 + s) / (1 - s)) / 2
    }

    private fun zoomFor(pixels: Int, fraction: Double): Float =
        if (fraction <= 0) MAX_ZOOM else log2(pixels / 256.0 / fraction).toFloat().coerceIn(0f, MAX_ZOOM)
}
