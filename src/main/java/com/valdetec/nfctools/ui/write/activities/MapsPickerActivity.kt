/*
 * Lets the user pick a point on a Google map and hands it back to the calling fragment as a LatLng
 * extra. launch() starts the activity for a result and may pass a starting location. onCreate
 * loads the map asynchronously and creates the fused location client. When the map is ready,
 * onMapReady places the camera and lets map clicks set a single marker. The save button returns
 * that marker's position with RESULT_OK and stores it as the last location. mMap is only assigned
 * in onMapReady, so the menu and permission handlers that use it rely on the map having loaded
 * first.
 */
package com.valdetec.nfctools.ui.write.activities

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.valdetec.nfctools.R
import com.valdetec.nfctools.instrumentation.PreferencesUtils
import com.valdetec.nfctools.utils.hasLocationPermission

class MapsPickerActivity : AppCompatActivity(), OnMapReadyCallback {

    private lateinit var mMap: GoogleMap
    private lateinit var mFusedLocationProviderClient: FusedLocationProviderClient
    /**
     * Stays null until the first map click or a passed default location creates it; the save
     * button state and the cancel result both depend on whether it exists.
     */
    private var marker: Marker? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_maps_picker)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Obtain the SupportMapFragment and get notified when the map is ready to be used.
        val mapFragment = supportFragmentManager
            .findFragmentById(R.id.map) as SupportMapFragment
        mapFragment.getMapAsync(this)
        mFusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this)
        val fabSave = findViewById<FloatingActionButton>(R.id.fabSave)
        // The non-null assertions rely on handleSaveButtonState keeping the button disabled until
        // a marker has been placed.
        fabSave.setOnClickListener {
            Log.d(TAG, "fabSave.onClick() Setting location: ${marker!!.position}")
            setResult(Activity.RESULT_OK, Intent().apply {
                putExtra(RESULT_ARG_EXTRA_LOCATION, marker!!.position)
            })
            // The stored position is what getLastGeoLocation returns in a later onMapReady when no
            // default location is passed.
            PreferencesUtils.setLastGeoLocation(this, marker!!.position)
            finish()
        }
    }

    private fun handleSaveButtonState() {
        val fabSave = findViewById<FloatingActionButton>(R.id.fabSave)
        // The button is enabled only while a marker exists, because a marker always has a
        // position.
        fabSave.isEnabled = marker?.position != null
    }

    /**
     * Manipulates the map once available.
     * This callback is triggered when the map is ready to be used.
     * Map clicks place or move the marker; the camera starts at the passed location,
     * the last saved location or the device location.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        mMap = googleMap
        googleMap.clear();
        // The first click adds the marker and later clicks move the same one, so at most one
        // marker is kept and its position is the value that gets saved.
        mMap.setOnMapClickListener { lng ->
            if (marker == null) {
                marker = mMap.addMarker(MarkerOptions().position(lng))
            } else marker?.position = lng
            handleSaveButtonState()
        }
        mMap.uiSettings.isMyLocationButtonEnabled = true
        if (hasLocationPermission(this))
            mMap.isMyLocationEnabled = true
        // The camera is placed by precedence. A passed location also gets a marker, so it can be
        // saved right away. Without one, the last saved location moves only the camera. Without
        // either, setMyLocation uses the device position.
        intent.getParcelableExtra<LatLng>(ARG_DEFAULT_LOCATION)?.let {
            Log.d(TAG, "Setting location arg: $it")
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(it, ZOOM_MAP))
            if (marker == null) {
                marker = mMap.addMarker(MarkerOptions().position(it))
            } else marker?.position = it
            handleSaveButtonState()
        } ?: run {
            val lastLatLong = PreferencesUtils.getLastGeoLocation(this)
            lastLatLong?.let {
                Log.d(TAG, "Setting last location: $it")
                mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(it, ZOOM_MAP))
            } ?: run {
                Log.d(TAG, "Setting current location")
                setMyLocation()
            }
        }
        // Also covers the branches that place no marker, so in those cases the button starts
        // disabled.
        handleSaveButtonState()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        return if (menu != null) {
            menuInflater.inflate(R.menu.menu_map_picker, menu)
            val miMyLocation = menu.findItem(R.id.menu_my_location)
            // The item is shown only while permission is missing, because its job is to request
            // it. After a grant, invalidateOptionsMenu re-runs this method and hides the item.
            miMyLocation.isVisible = !hasLocationPermission(this)
            super.onCreateOptionsMenu(menu)
        } else super.onCreateOptionsMenu(menu)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // A cancel result is set only when no marker was placed; otherwise the result is left
        // unchanged.
        if (marker == null) setResult(Activity.RESULT_CANCELED)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                if (marker == null) setResult(Activity.RESULT_CANCELED)
                finish()
            }
            R.id.menu_my_location -> {
                if (hasLocationPermission(this)) {
                    mMap.isMyLocationEnabled = true
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Requests fine and coarse location together; the answer arrives in
                    // onRequestPermissionsResult under this request code. Below Android M nothing
                    // is requested.
                    requestPermissions(
                        arrayOf(
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION
                        ),
                        REQUEST_CODE_REQUEST_LOCATION_PERMISSION
                    )
                }
            }
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        when (requestCode) {
            // Re-checks the permission instead of reading grantResults, so granting either fine or
            // coarse location enables the my-location layer.
            REQUEST_CODE_REQUEST_LOCATION_PERMISSION -> if (hasLocationPermission(this)) {
                mMap.isMyLocationEnabled = true
                invalidateOptionsMenu()
                setMyLocation()
            }
        }
    }

    /**
     * Moves the camera to the device's last known location. If that lookup fails or returns null,
     * it falls back to defaultLocation and hides the my-location button. Both calls in this class
     * pass no argument, so the fallback does nothing for them.
     */
    private fun setMyLocation(defaultLocation: LatLng? = null) {
        Log.d(TAG, "getDeviceLocation(): $defaultLocation")
        try {
            if (hasLocationPermission(this)) {

                val locationResult = mFusedLocationProviderClient.lastLocation
                locationResult?.addOnCompleteListener { task ->
                    if (task.isSuccessful && task.result != null) {
                        task.result?.let {
                            mMap.moveCamera(
                                CameraUpdateFactory.newLatLngZoom(
                                    LatLng(it.latitude, it.longitude),
                                    ZOOM_MAP
                                )
                            )
                        }
                    } else {
                        Log.d(TAG, "Current location is null. Using defaults.")
                        Log.e(TAG, "Exception: " + task.exception)
                        defaultLocation?.let {
                            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(it, ZOOM_MAP))
                            mMap.uiSettings.isMyLocationButtonEnabled = false
                        }
                    }
                }

            } else defaultLocation?.let {
                mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(it, ZOOM_MAP))
                mMap.uiSettings.isMyLocationButtonEnabled = false
            }
        } catch (e: SecurityException) {
            Log.e(TAG, "Exception: ${e.message}")
        }
    }

    companion object {
        private val TAG = MapsPickerActivity::class.java.simpleName
        /**
         * Zoom level shared by every camera move in this activity.
         */
        private const val ZOOM_MAP = 18.5f
        /**
         * Matched only in onRequestPermissionsResult.
         */
        private const val REQUEST_CODE_REQUEST_LOCATION_PERMISSION = 56342
        private const val ARG_DEFAULT_LOCATION = "ARG_DEFAULT_LOCATION"
        private const val ARG_REQUEST_CODE = "ARG_REQUEST_CODE"
        const val RESULT_ARG_EXTRA_LOCATION = "RESULT_ARG_EXTRA_LOCATION"

        /**
         * Starting the activity through the fragment delivers the result to that fragment. The
         * default location is added only when it is non-null; without it, onMapReady falls back to
         * the saved or device location.
         */
        fun launch(context: Fragment, requestCode: Int, defaultLocation: LatLng? = null) {
            Log.d(TAG, "launch()  argLocation: $defaultLocation")
            Intent(context.context, MapsPickerActivity::class.java).let { intent ->
                defaultLocation?.let { intent.putExtra(ARG_DEFAULT_LOCATION, it) }
                context.startActivityForResult(intent, requestCode, Bundle().apply {
                    putInt(ARG_REQUEST_CODE, requestCode)
                })
            }
        }
    }
}
