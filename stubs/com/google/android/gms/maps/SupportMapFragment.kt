/*
 * Stand-in for Google Maps' SupportMapFragment (play-services-maps is not served here): an empty
 * view and one GoogleMap that keeps its state in memory.
 */
package com.google.android.gms.maps

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment

class SupportMapFragment : Fragment() {
    private var map: GoogleMap? = null
    private val waiting = mutableListOf<OnMapReadyCallback>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = FrameLayout(inflater.context)
        map = GoogleMap(view)
        waiting.toList().also { waiting.clear() }.forEach(::getMapAsync)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        map = null
    }

    /** Hands over the map on the main thread once the view exists. */
    fun getMapAsync(callback: OnMapReadyCallback) {
        val ready = map
        if (ready == null) waiting += callback else Handler(Looper.getMainLooper()).post { callback.onMapReady(ready) }
    }

    companion object {
        @JvmStatic
        fun newInstance() = SupportMapFragment()
    }
}
