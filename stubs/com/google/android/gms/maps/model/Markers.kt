/*
 * Stand-in for Google Maps' markers and icons (play-services-maps is not served here): a marker is
 * its options kept by the map; nothing is drawn.
 */
package com.google.android.gms.maps.model

import android.graphics.Bitmap
import androidx.annotation.DrawableRes
import com.google.android.gms.maps.GoogleMap

/** An icon: a picture, a drawable resource, or the default pin in [hue]. */
class BitmapDescriptor internal constructor(val bitmap: Bitmap?, @DrawableRes val resourceId: Int, val hue: Float)

object BitmapDescriptorFactory {
    const val HUE_RED = 0f

    @JvmStatic
    fun fromBitmap(bitmap: Bitmap) = BitmapDescriptor(bitmap, 0, HUE_RED)

    @JvmStatic
    fun fromResource(@DrawableRes resourceId: Int) = BitmapDescriptor(null, resourceId, HUE_RED)

    @JvmStatic
    fun defaultMarker(hue: Float = HUE_RED) = BitmapDescriptor(null, 0, hue)
}

class MarkerOptions {
    var position: LatLng? = null
        private set
    @JvmField
    var zIndex = 0f
    @JvmField
    var icon: BitmapDescriptor? = null
    @JvmField
    var anchorU = 0.5f
    @JvmField
    var anchorV = 1f
    var title: String? = null
        private set
    var isVisible = true
        private set

    fun position(position: LatLng) = apply { this.position = position }

    fun zIndex(zIndex: Float) = apply { this.zIndex = zIndex }

    fun icon(icon: BitmapDescriptor?) = apply { this.icon = icon }

    fun anchor(u: Float, v: Float) = apply {
        anchorU = u
        anchorV = v
    }

    fun title(title: String?) = apply { this.title = title }

    fun visible(visible: Boolean) = apply { isVisible = visible }
}

class Marker internal constructor(private val map: GoogleMap, options: MarkerOptions) {
    var position: LatLng = requireNotNull(options.position) { "A marker needs a position" }
    var zIndex = options.zIndex
    var icon = options.icon
    var title = options.title
    var isVisible = options.isVisible
    var tag: Any? = null
    /**
     * The anchor is fixed once the marker exists in this stub, whereas the library's Marker can
     * still change it later with setAnchor.
     */
    val anchorU = options.anchorU
    val anchorV = options.anchorV

    fun remove() = map.remove(this)
}
