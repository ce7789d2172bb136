/*
 * Checks the state the app starts in: the Read fragment, the action bar title, the bottom
 * navigation's three items in order, and the ad banner inside vContainerAd.
 */
package com.valdetec.nfctools

import androidx.appcompat.widget.LinearLayoutCompat
import com.google.android.gms.ads.AdView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.valdetec.nfctools.ui.read.ReadFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun startsOnTheReadTabWithThreeTabsAndTheAdBanner() {
        val app = TestApp()

        assertTrue(app.fragment is ReadFragment)
        assertEquals("Read", app.activity.supportActionBar!!.title?.toString())
        val menu = app.activity.findViewById<BottomNavigationView>(R.id.nav_view).menu
        assertEquals(listOf("Read", "Write", "Groups"), (0 until menu.size()).map { menu.getItem(it).title.toString() })
        val container = app.activity.findViewById<LinearLayoutCompat>(R.id.vContainerAd)
        // The cast fails unless the container's first child is an AdView.
        val banner = container.getChildAt(0) as AdView
        // A refreshed ad loads into the banner already shown.
        banner.adListener!!.onAdLoaded()
        // After a later onAdLoaded the container still holds one child, so a new load does not add
        // a second banner.
        assertEquals(1, container.childCount)
    }
}
