/*
 * Tests of the three pickers a Write dialog can open: the map for a geolocation, the installed
 * apps list, and the contacts picker. Each one taps the dialog's select icon, reads the intent the
 * activity started from its shadow, then either runs the picker activity or answers with a
 * prepared result. A result goes back through receiveResult and idle before the dialog's fields
 * are checked. PickedContact answers the contacts query that follows a pick.
 */
package com.valdetec.nfctools

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.net.Uri
import android.os.SystemClock
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.view.MotionEvent
import android.view.View
import com.valdetec.nfctools.ui.write.activities.InstalledAppsActivity
import com.valdetec.nfctools.ui.write.activities.MapsPickerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/**
 * Android's contacts provider, answering the picked contact's name and number.
 */
class PickedContact : ContentProvider() {
    override fun onCreate() = true

    /**
     * Every query gets a one-row cursor with exactly the requested columns; projection must not be
     * null because of the !!.
     */
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?) =
        MatrixCursor(projection).apply {
            // Any column other than Phone.NUMBER gets the name, so whichever name column the
            // dialog asks for reads the same value.
            addRow(projection!!.map { if (it == Phone.NUMBER) "+34 600 11 22 33" else "Ann Lee" })
        }

    /**
     * Nothing is stored: inserts give null and deletes and updates report zero rows.
     */
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
}

@RunWith(RobolectricTestRunner::class)
class PickersTest {

    /**
     * JUnit makes a new instance for each test, so every test starts from a fresh TestApp on the
     * Write tab.
     */
    private val app = TestApp().apply { openTab(R.id.navigation_write) }

    /** Taps the map at dx, dy pixels from its centre. */
    private fun tapMap(activity: Activity, dx: Float, dy: Float) {
        val map = (activity as MapsPickerActivity).supportFragmentManager.findFragmentById(R.id.map)!!.requireView()
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            // A down and an up at the same time and point make one tap; dx and dy shift it from
            // the view's centre, positive dx to the right and negative dy upwards.
            map.dispatchTouchEvent(MotionEvent.obtain(time, time, action, map.width / 2f + dx, map.height / 2f + dy, 0))
        }
        app.idle()
    }

    /** Opens the map from a new Geolocation dialog, taps it, saves, and gives the dialog. */
    private fun pickOnMap(dx: Float, dy: Float) = app.addRecord(WriteTest.GEOLOCATION).also { dialog ->
        dialog.findViewById<View>(R.id.ivSelect)!!.performClick()
        val started = shadowOf(app.activity).nextStartedActivityForResult
        // The picker is built from the intent the dialog started, so it gets the same extras.
        val picker = Robolectric.buildActivity(MapsPickerActivity::class.java, started.intent).setup().get()
        app.idle()
        val fabSave = picker.findViewById<View>(R.id.fabSave)
        // Save stays disabled until a point has been tapped on the map.
        assertFalse(fabSave.isEnabled)
        tapMap(picker, dx, dy)
        assertTrue(fabSave.isEnabled)
        fabSave.performClick()
        // The picker's own result code and intent are handed back to the main activity as if the
        // picker had returned them.
        shadowOf(app.activity).receiveResult(started.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        app.idle()
    }

    @Test
    fun theMapFillsTheGeolocationAndOpensNextTimeWhereItWasLeft() {
        // The tap lands 100 pixels right of and 50 pixels above the centre, and both coordinates
        // it gives must be positive.
        val first = pickOnMap(100f, -50f)
        val latitude = first.field(R.id.tilLatitude).text.toString()
        val longitude = first.field(R.id.tilLongitude).text.toString()
        assertTrue(latitude.toDouble() > 0 && longitude.toDouble() > 0)
        first.press()

        // No location is typed, so the map opens at the last one: a tap at its centre picks it.
        val second = pickOnMap(0f, 0f)
        // The second pick must give back exactly the same text, which shows the map reopened where
        // the first pick left it.
        assertEquals(latitude, second.field(R.id.tilLatitude).text.toString())
        assertEquals(longitude, second.field(R.id.tilLongitude).text.toString())
    }

    @Test
    fun anInstalledAppFillsTheApplication() {
        val dialog = app.addRecord(WriteTest.APPLICATION)
        dialog.findViewById<View>(R.id.ivSelectApp)!!.performClick()
        // nextStartedActivity, not the for-result variant, because the list is started with
        // startActivity and answers by broadcast.
        val apps = Robolectric.buildActivity(InstalledAppsActivity::class.java, shadowOf(app.activity).nextStartedActivity).setup().get()
        assertEquals(View.VISIBLE, apps.findViewById<View>(R.id.pbLoader).visibility)
        // The list loads on a plain Thread, so the loop sleeps to let the worker finish and idles
        // to run the runOnUiThread block that hides pbLoader.
        while (apps.findViewById<View>(R.id.pbLoader).visibility == View.VISIBLE) {
            Thread.sleep(20)
            app.idle()
        }

        app.tapRow(apps.window.decorView, R.id.rvApps, 0)

        assertTrue(apps.isFinishing)
        // The first row's package is expected to be the app's own, and it reaches the dialog's
        // field through the broadcast.
        assertEquals(app.activity.packageName, dialog.field(R.id.tilEntryText).text.toString())
    }

    @Test
    fun aContactFillsTheContactPhoneAndSms() {
        // Registering under ContactsContract.AUTHORITY sends the dialogs' contact queries to
        // PickedContact.
        Robolectric.buildContentProvider(PickedContact::class.java).create(ContactsContract.AUTHORITY)
        val picked = Intent().setData(Uri.withAppendedPath(Phone.CONTENT_URI, "7"))
        // Each kind is checked to start an ACTION_PICK and is then answered with RESULT_OK and the
        // picked contact's uri.
        fun pick(kind: Int) = app.addRecord(kind).also {
            it.findViewById<View>(R.id.ivSelect)!!.performClick()
            val started = shadowOf(app.activity).nextStartedActivityForResult
            assertEquals(Intent.ACTION_PICK, started.intent.action)
            shadowOf(app.activity).receiveResult(started.intent, Activity.RESULT_OK, picked)
            app.idle()
        }

        pick(WriteTest.CONTACT).let {
            assertEquals("Ann Lee", it.field(R.id.tilEntryText).text.toString())
            // The contact keeps the number as the provider gives it, spaces included.
            assertEquals("+34 600 11 22 33", it.field(R.id.tilPhone).text.toString())
            it.dismiss()
        }
        pick(WriteTest.PHONE).let {
            // The phone and SMS records get the same number with its spaces removed.
            assertEquals("+34600112233", it.field(R.id.tilEntryText).text.toString())
            it.dismiss()
        }
        assertEquals("+34600112233", pick(WriteTest.SMS).field(R.id.tilEntryText).text.toString())
        // The contact's name and number stay out of the log.
        assertTrue(ShadowLog.getLogs().none { it.msg.contains("Ann Lee") || it.msg.contains("600 11") })
    }
}
