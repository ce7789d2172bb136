/*
 * Keeps the last chosen map location between runs, as two strings in a private preferences file.
 */
package com.valdetec.nfctools.instrumentation

import android.content.Context
import com.google.android.gms.maps.model.LatLng

/**
 * Values the app keeps between runs in its SharedPreferences.
 */
object PreferencesUtils {
    private const val PREFERENCES = "nfctools_preferences"
    private const val LAST_LATITUDE = "last_latitude"
    private const val LAST_LONGITUDE = "last_longitude"

    fun setLastGeoLocation(context: Context, location: LatLng) {
        // SharedPreferences has no double type, so each coordinate is stored as its decimal string
        // and parsed back in getLastGeoLocation.
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit()
            .putString(LAST_LATITUDE, location.latitude.toString())
            .putString(LAST_LONGITUDE, location.longitude.toString())
            .apply()
    }

    /**
     * Null until a location was saved.
     */
    fun getLastGeoLocation(context: Context): LatLng? {
        val preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
        // If either key is missing the result is null; a latitude without a longitude is not used.
        val latitude = preferences.getString(LAST_LATITUDE, null)?.toDouble() ?: return null
        val longitude = preferences.getString(LAST_LONGITUDE, null)?.toDouble() ?: return null
        return LatLng(latitude, longitude)
    }
}
