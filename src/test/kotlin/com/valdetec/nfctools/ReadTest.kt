/*
 * Tests of the Read tab. A tag built with TagStandIn is delivered through TestApp, and rows turns
 * the children of llRecordsList into a map from each row's title to its subtitle. The tests cover
 * the facts and records of a readable tag, copying a value, a tag that has left the field, and the
 * messages shown when the device has no NFC or has it switched off.
 */
package com.valdetec.nfctools

import android.content.ClipboardManager
import android.nfc.NdefMessage
import android.nfc.NdefRecord
import android.nfc.NfcAdapter
import android.provider.Settings
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.valdetec.nfctools.stubs.TagStandIn
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ReadTest {

    /**
     * Seven bytes; joined as hex with ":" they give the "04:5A:11:22:33:44:55" expected below.
     */
    private val serial = byteArrayOf(0x04, 0x5A, 0x11, 0x22, 0x33, 0x44, 0x55)

    private fun rows(app: TestApp): Map<String, String> {
        val list = app.activity.findViewById<LinearLayoutCompat>(R.id.llRecordsList)
        // associate keeps the last row for a repeated title, so every title must be unique for the
        // comparison to see all rows.
        return (0 until list.childCount).map { list.getChildAt(it) }.associate {
            it.findViewById<AppCompatTextView>(R.id.tvTitle).text.toString() to
                it.findViewById<AppCompatTextView>(R.id.tvSubtitle).text.toString()
        }
    }

    @Test
    fun aTagShowsItsFactsAndRecords() {
        val app = TestApp()
        val message = NdefMessage(
            NdefRecord.createTextRecord("en", "Hello tag"),
            NdefRecord.createUri("https://example.com/nfc"),
            NdefRecord.createApplicationRecord("com.example.app"),
        )

        app.deliver(TagStandIn(serial, message).toTag())

        assertEquals(
            mapOf(
                "Tag type" to "MIFARE Ultralight (NXP)",
                "Technologies" to "NfcA\nMifareUltralight\nNdef",
                "Serial number" to "04:5A:11:22:33:44:55",
                "ATQA" to "44:00",
                "SAK" to "0x00",
                "NDEF type" to "NFC Forum Type 2",
                "Size" to "137 bytes",
                "Writable" to "Yes",
                "Can be made read-only" to "Yes",
                "Record 1: text/plain" to "Hello tag",
                "Record 2: U" to "https://example.com/nfc",
                "Record 3: android.com:pkg" to "com.example.app",
            ),
            rows(app)
        )
        assertEquals(View.VISIBLE, app.activity.findViewById<View>(R.id.vContentNfcInfo).visibility)

        // A row's copy icon puts its value on the clipboard.
        app.activity.findViewById<LinearLayoutCompat>(R.id.llRecordsList).getChildAt(2).findViewById<View>(R.id.ivCopy).performClick()
        val clipboard = app.activity.getSystemService(ClipboardManager::class.java)
        assertEquals("04:5A:11:22:33:44:55", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun aTagThatLeavesTheFieldShowsTheErrorAndKeepsThePreviousContent() {
        val app = TestApp()
        app.deliver(TagStandIn(serial, NdefMessage(NdefRecord.createTextRecord("en", "first"))).toTag())
        val tag = TagStandIn(serial)
        // With present false the tag counts as gone from the field, so reading it fails.
        tag.present = false

        app.deliver(tag.toTag(), NfcAdapter.ACTION_TAG_DISCOVERED)

        assertEquals(app.activity.getString(R.string.error_reading_tag), latestDialog().message())
        // The failed read leaves the rows from the first tag in place.
        assertEquals("first", rows(app)["Record 1: text/plain"])
    }

    @Test
    fun withoutNfcTheMessageSaysSo() {
        val noNfc = TestApp(nfc = false)
        assertEquals("This device has no NFC", noNfc.activity.findViewById<AppCompatTextView>(R.id.tvReadMessage).text.toString())
        // With no NFC hardware there is nothing to switch on, so the enable button is hidden.
        assertEquals(View.GONE, noNfc.activity.findViewById<View>(R.id.btnEnableNfc).visibility)
    }

    @Test
    fun withNfcOffTheButtonOpensNfcSettings() {
        val nfcOff = TestApp(nfcOn = false)
        assertEquals(nfcOff.activity.getString(R.string.nfc_disabled), nfcOff.activity.findViewById<AppCompatTextView>(R.id.tvReadMessage).text.toString())
        // With NFC off the button opens the system's NFC settings screen.
        nfcOff.click(R.id.btnEnableNfc)
        assertEquals(Settings.ACTION_NFC_SETTINGS, shadowOf(nfcOff.activity).nextStartedActivity.action)
    }
}
