/*
 * Hosts the app's bottom-navigation screens, shows an adaptive banner ad, and passes scanned NFC
 * tags to whatever listener is currently set. onCreate builds the ad, wires the navigation
 * controller, and prepares the pending intent and intent filters. onResume and onPause use those
 * to turn foreground dispatch on and off, so tags come back to this activity through onNewIntent.
 * That method pulls the Tag out of the intent and hands it to nfcDiscoverListener, a public field
 * this class never assigns. goToWrite lets a screen jump from the others destination to the write
 * destination with a group id.
 */
package com.valdetec.nfctools

import android.Manifest
import android.app.PendingIntent
import android.content.Intent
import android.content.IntentFilter
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.valdetec.nfctools.ui.others.OthersFragmentDirections
import com.valdetec.nfctools.utils.NfcDiscoverListener

class MainActivity : AppCompatActivity() {

    companion object {
        private val TAG = MainActivity::class.java.simpleName
    }

    /**
     * Empty until onCreate fills it with the NDEF, TECH and TAG discovered actions, which onResume
     * passes to foreground dispatch.
     */
    var intentFiltersArray: Array<IntentFilter> = emptyArray()

    /**
     * Points back at this activity with SINGLE_TOP, so a scan reaches onNewIntent on the running
     * instance instead of starting a new one.
     */
    var pendingIntent: PendingIntent? = null
    /**
     * Null when the device has no NFC adapter; every use goes through ?., so such devices just
     * never get tag callbacks.
     */
    var nfcAdapter: NfcAdapter? = null

    /**
     * While null, tags parsed in onNewIntent are dropped.
     */
    var nfcDiscoverListener: NfcDiscoverListener? = null

    private lateinit var navController: NavController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        MobileAds.initialize(this)

        val adRequest = AdRequest.Builder().build()
        val adBannerView = AdView(this)
        // The size comes from the current screen width, so the banner spans the display in this
        // orientation.
        adBannerView.adSize = getAdSize()
        adBannerView.adUnitId = "ca-app-pub-0000000000000000/0000000000"

        adBannerView.loadAd(adRequest)
        adBannerView.adListener = object : AdListener() {
            override fun onAdLoaded() {
                super.onAdLoaded()
                Log.d(TAG, "onAdLoaded")

                // The banner joins the layout only after an ad loads, so the container stays empty
                // if loading fails. A refreshed ad finds it already there.
                if (adBannerView.parent == null)
                    this@MainActivity.findViewById<LinearLayoutCompat>(R.id.vContainerAd).addView(adBannerView)
            }
        }

        val navView: BottomNavigationView = findViewById(R.id.nav_view)

        navController = findNavController(R.id.nav_host_fragment)
        // Passing each menu ID as a set of Ids because each
        // menu should be considered as top level destinations.
        val appBarConfiguration = AppBarConfiguration.Builder(
            setOf(
                R.id.navigation_read,
                R.id.navigation_write,
                R.id.navigation_others,
            )
        ).setOpenableLayout(null)
            .setFallbackOnNavigateUpListener {false}
            .build()
        setupActionBarWithNavController(navController, appBarConfiguration)
        navView.setupWithNavController(navController)
        navView.setOnNavigationItemReselectedListener { }

        // Runtime permission requests exist only from API 23 (M) on, so older devices skip this
        // call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(arrayOf(Manifest.permission.NFC), 324)
        }

        Log.d(TAG, "---------> Main Activity created")

        val nfcIntent = Intent(this, this::class.java)
        nfcIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        pendingIntent = PendingIntent.getActivity(this, 0, nfcIntent, 0)
        nfcAdapter = NfcAdapter.getDefaultAdapter(this)

        val ndefDiscovered = IntentFilter(NfcAdapter.ACTION_NDEF_DISCOVERED)
        val techDiscovered = IntentFilter(NfcAdapter.ACTION_TECH_DISCOVERED)
        val tagDiscovered = IntentFilter(NfcAdapter.ACTION_TAG_DISCOVERED)

        intentFiltersArray = arrayOf(ndefDiscovered, techDiscovered, tagDiscovered)
    }

    /**
     * Example: a display 1080 px wide at density 2.75 gives 392 dp, which becomes the adaptive
     * banner width.
     */
    private fun getAdSize(): AdSize {
        // Determine the screen width (less decorations) to use for the ad width.
        val display = windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)

        val adWidthPixels = outMetrics.widthPixels.toFloat()
        val density = outMetrics.density

        // Ad sizes are given in dp, so pixels are divided by density and the fraction is
        // truncated.
        val adWidth = (adWidthPixels / density).toInt()

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)
    }

    override fun onResume() {
        super.onResume()
        // Dispatch is limited to the time between resume and pause; it relies on pendingIntent and
        // intentFiltersArray, which onCreate set up earlier.
        nfcAdapter?.enableForegroundDispatch(this, pendingIntent, intentFiltersArray, arrayOf(
            arrayOf()))
    }

    override fun onPause() {
        super.onPause()
        // Must be disabled before the activity leaves the foreground, which is why it pairs with
        // onResume.
        nfcAdapter?.disableForegroundDispatch(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

    }


    /**
     * navController is set in onCreate. The generated action starts at the others destination, so
     * calling this from another destination may not find the action.
     */
    fun goToWrite(groupId : Long) {
        val action = OthersFragmentDirections.actionNavigationOthersToNavigationWrite(groupId)
        navController.navigate(action)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        Log.d(TAG, "NFC detected")

        // An intent carries one action, so at most one of these three checks matches. Each check
        // forwards the tag only when the extra is present.
        if (NfcAdapter.ACTION_NDEF_DISCOVERED == intent?.action) {
            Log.d(TAG, "  IS NDEF")

            val nfcTag = intent.getParcelableExtra<Tag>(NfcAdapter.EXTRA_TAG)
            if (nfcTag != null) {
                nfcDiscoverListener?.onDiscoverTag(nfcTag)
            }
        }
        if (NfcAdapter.ACTION_TECH_DISCOVERED == intent?.action) {
            Log.d(TAG, "  IS TECH")

            val nfcTag = intent.getParcelableExtra<Tag>(NfcAdapter.EXTRA_TAG)
            if (nfcTag != null) {
                nfcDiscoverListener?.onDiscoverTag(nfcTag)
            }

        }
        if (NfcAdapter.ACTION_TAG_DISCOVERED == intent?.action) {
            Log.d(TAG, "  IS TAG")

            val nfcTag = intent.getParcelableExtra<Tag>(NfcAdapter.EXTRA_TAG)

            if (nfcTag != null) {
                nfcDiscoverListener?.onDiscoverTag(nfcTag)
            }

        }
    }

}
