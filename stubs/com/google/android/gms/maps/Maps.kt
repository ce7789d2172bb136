/*
 * Stand-in for Google Maps, which needs Google's servers and the Play services app. The map is a
 * plain view: it shows the camera's point at its centre and the markers as dots, and a tap on it
 * reports the point under the finger to the map click listener. The camera and markers are kept.
 */
package com.google.android.gms.maps

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import kotlin.math.pow

fun interface OnMapReadyCallback {
    fun onMapReady(googleMap: GoogleMap)
}

class CameraUpdate internal constructor(internal val target: LatLng, internal val zoom: Float)

object CameraUpdateFactory {
    @JvmStatic
    fun newLatLngZoom(latLng: LatLng, zoom: Float) = CameraUpdate(latLng, zoom)
}

class UiSettings {
    var isMyLocationButtonEnabled = false
}

class GoogleMap internal constructor() {
    fun interface OnMapClickListener {
        fun onMapClick(latLng: LatLng)
    }

    val uiSettings = UiSettings()
    /**
     * A plain flag here: there is no permission check and no location layer, whereas the real
     * setter throws SecurityException without location permission.
     */
    var isMyLocationEnabled = false
    internal var target = LatLng(0.0, 0.0)
    internal var zoom = 2f
    internal val markers = mutableListOf<Marker>()
    internal var clickListener: OnMapClickListener? = null
    internal var view: View? = null

    fun clear() {
        markers.clear()
        view?.invalidate()
    }

    fun setOnMapClickListener(listener: OnMapClickListener?) {
        clickListener = listener
    }

    fun addMarker(options: MarkerOptions): Marker = Marker(options.latLng).also {
        markers.add(it)
        view?.invalidate()
    }

    fun moveCamera(update: CameraUpdate) {
        target = update.target
        zoom = update.zoom
        view?.invalidate()
    }

    /** Degrees of longitude (and, near the centre, of latitude) that one dp spans at this zoom. */
    internal fun degreesPerDp() = 360.0 / (256.0 * 2.0.pow(zoom.toDouble()))
}

class SupportMapFragment : Fragment() {
    private val map = GoogleMap()

    fun getMapAsync(callback: OnMapReadyCallback) {
        Handler(Looper.getMainLooper()).post { callback.onMapReady(map) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        MapView(inflater.context, map).also { map.view = it }

    override fun onDestroyView() {
        map.view = null
        super.onDestroyView()
    }

    private class MapView(context: Context, private val map: GoogleMap) : View(context) {
        private val markerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.RED }
        private val density = resources.displayMetrics.density

        init {
            setBackgroundColor(Color.rgb(200, 230, 201))
        }

        override fun onDraw(canvas: Canvas) {
            super.onDraw(canvas)
            // The projection is linear, unlike the Mercator projection of real Google Maps, so
            // markers far from the camera's latitude are drawn off their true place.
            val scale = map.degreesPerDp() / density
            map.markers.forEach {
                val x = width / 2f + ((it.position.longitude - map.target.longitude) / scale).toFloat()
                val y = height / 2f - ((it.position.latitude - map.target.latitude) / scale).toFloat()
                canvas.drawCircle(x, y, 8 * density, markerPaint)
            }
        }

        override fun onTouchEvent(event: MotionEvent): Boolean {
            if (event.action == MotionEvent.ACTION_UP) {
                val scale = map.degreesPerDp() / density
                val latitude = map.target.latitude - (event.y - height / 2f) * scale
                val longitude = map.target.longitude + (event.x - width / 2f) * scale
                map.clickListener?.onMapClick(LatLng(latitude.coerceIn(-85.0, 85.0), longitude.coerceIn(-180.0, 180.0)))
                performClick()
            }
            return true
        }

        override fun performClick() = super.performClick()
    }
}
