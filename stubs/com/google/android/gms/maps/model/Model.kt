/*
 * Stand-in for the Google Maps model classes (see ../Maps.kt): a point, a marker and its options.
 */
package com.google.android.gms.maps.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Values are kept as given, whereas the real LatLng clamps latitude to ±90 and wraps longitude
 * into -180..180.
 */
data class LatLng(@JvmField val latitude: Double, @JvmField val longitude: Double) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeDouble(latitude)
        dest.writeDouble(longitude)
    }

    override fun toString() = "lat/lng: ($latitude,$longitude)"

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LatLng> {
            override fun createFromParcel(source: Parcel) = LatLng(source.readDouble(), source.readDouble())
            override fun newArray(size: Int) = arrayOfNulls<LatLng>(size)
        }
    }
}

class Marker(var position: LatLng)

class MarkerOptions {
    internal var latLng = LatLng(0.0, 0.0)

    fun position(latLng: LatLng): MarkerOptions = apply { this.latLng = latLng }
}
