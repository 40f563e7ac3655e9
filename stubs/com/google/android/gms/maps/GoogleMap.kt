/*
 * Stand-in for Google Maps (play-services-maps is not served here): the map keeps its markers,
 * camera, padding, style and settings in memory and draws nothing.
 */
package com.google.android.gms.maps

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.os.RemoteException
import android.view.View
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions

class GoogleMap internal constructor(private val view: View) {
    fun interface OnMapLoadedCallback {
        fun onMapLoaded()
    }

    fun interface OnMarkerClickListener {
        fun onMarkerClick(marker: Marker): Boolean
    }

    fun interface OnMapClickListener {
        fun onMapClick(point: LatLng)
    }

    fun interface SnapshotReadyCallback {
        fun onSnapshotReady(snapshot: Bitmap?)
    }

    private val handler = Handler(Looper.getMainLooper())
    private val shownMarkers = mutableListOf<Marker>()

    /** The markers on the map, oldest first. */
    val markers: List<Marker> get() = shownMarkers.toList()

    var cameraPosition = CameraPosition(LatLng(0.0, 0.0), 2f)
        private set

    val uiSettings = UiSettings()
    var isMyLocationEnabled = false
    var mapStyle: MapStyleOptions? = null
        private set

    /** Left, top, right and bottom padding in pixels. */
    var padding = IntArray(4)
        private set

    var onMarkerClickListener: OnMarkerClickListener? = null
        private set
    var onMapClickListener: OnMapClickListener? = null
        private set

    /** The map's size in pixels, which a camera fitted to bounds needs. */
    internal val width get() = view.width - padding[0] - padding[2]
    internal val height get() = view.height - padding[1] - padding[3]

    fun addMarker(options: MarkerOptions): Marker? = Marker(this, options).also { shownMarkers += it }

    internal fun remove(marker: Marker) {
        shownMarkers -= marker
    }

    fun clear() = shownMarkers.clear()

    fun moveCamera(update: CameraUpdate) {
        cameraPosition = update.apply(this, cameraPosition)
    }

    fun animateCamera(update: CameraUpdate) = moveCamera(update)

    fun setMapStyle(style: MapStyleOptions?): Boolean {
        mapStyle = style
        return true
    }

    fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        padding = intArrayOf(left, top, right, bottom)
    }

    fun setOnMarkerClickListener(listener: OnMarkerClickListener?) {
        onMarkerClickListener = listener
    }

    fun setOnMapClickListener(listener: OnMapClickListener?) {
        onMapClickListener = listener
    }

    /** There is nothing to load, so the callback runs on the next turn of the main thread. */
    fun setOnMapLoadedCallback(callback: OnMapLoadedCallback?) {
        if (callback != null) handler.post { callback.onMapLoaded() }
    }

    /** A blank picture of the map's size: nothing is drawn. */
    @Throws(RemoteException::class)
    fun snapshot(callback: SnapshotReadyCallback) {
        handler.post {
            val bitmap = if (view.width > 0 && view.height > 0) Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888) else null
            callback.onSnapshotReady(bitmap)
        }
    }
}

class UiSettings {
    var isZoomControlsEnabled = false
    var isMapToolbarEnabled = true
    var isCompassEnabled = true
    var isMyLocationButtonEnabled = true
    var isScrollGesturesEnabled = true
    var isZoomGesturesEnabled = true
    var isRotateGesturesEnabled = true
    var isTiltGesturesEnabled = true

    fun setAllGesturesEnabled(enabled: Boolean) {
        isScrollGesturesEnabled = enabled
        isZoomGesturesEnabled = enabled
        isRotateGesturesEnabled = enabled
        isTiltGesturesEnabled = enabled
    }
}

fun interface OnMapReadyCallback {
    fun onMapReady(googleMap: GoogleMap)
}
