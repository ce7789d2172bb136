/*
 * Tests the Write tab end to end. Records are added through the record-kind dialogs, the write
 * button is pressed, and a TagStandIn is delivered the way Android delivers a tag; the test then
 * checks the result dialog's message and the NdefMessage the tag now holds. The helpers build on
 * TestApp: writeTab opens a new app on the Write tab, addText adds one text record, and writeTo
 * runs one write and returns the dialog text. Each test makes its own TestApp, so no record list
 * or tag state carries over from one test to the next.
 */
package com.valdetec.nfctools

import android.nfc.NdefMessage
import android.nfc.NdefRecord
import android.provider.Settings
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valdetec.nfctools.stubs.TagStandIn
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WriteTest {

    /**
     * The id handed to every TagStandIn here; the tests only check messages, never this id.
     */
    private val serial = byteArrayOf(0x04, 0x01, 0x02, 0x03, 0x04, 0x05, 0x06)

    /**
     * A new TestApp per call, so each test starts with an empty record list.
     */
    private fun writeTab() = TestApp().apply { openTab(R.id.navigation_write) }

    /**
     * Row TEXT of the kind list opens the text dialog, and pressing its positive button adds the
     * record to the end of the Write list.
     */
    private fun TestApp.addText(text: String) = addRecord(TEXT).apply {
        field(R.id.tilEntryText).setText(text)
        press()
    }

    /**
     * Order matters: the write button is pressed first so the app is waiting for a tag, then the
     * tag arrives as an NDEF_DISCOVERED intent, and the dialog it leaves up holds the outcome.
     */
    private fun TestApp.writeTo(tag: TagStandIn): String {
        click(R.id.fabWriteTag)
        deliver(tag.toTag())
        return latestDialog().message()
    }

    @Test
    fun writesTheTextUrlAndContactRecordsToTheTag() {
        val app = writeTab()
        app.addText("Hello tag")
        app.addRecord(URL).apply { field(R.id.tilEntryText).setText("https://example.com"); press() }
        app.addRecord(CONTACT).apply {
            field(R.id.tilEntryText).setText("Ann Lee")
            field(R.id.tilPhone).setText("+34600112233")
            press()
        }
        val tag = TagStandIn(serial)

        assertEquals(app.activity.getString(R.string.tag_written), app.writeTo(tag))

        val records = tag.message!!.records
        assertEquals(3, records.size)
        assertEquals(NdefRecord.createTextRecord(null, "Hello tag"), records[0])
        assertEquals(NdefRecord.createUri("https://example.com"), records[1])
        // The contact is written as a vCard MIME record; its payload is decoded with the default
        // charset, and the whole text is the failure message.
        assertEquals("text/vcard", records[2].toMimeType())
        val vCard = String(records[2].payload)
        assertTrue(vCard, vCard.contains("FN:Ann Lee") && vCard.contains("TEL:+34600112233"))
    }

    @Test
    fun phoneApplicationAndBluetoothRecordsTakeTheirOwnForms() {
        val app = writeTab()
        app.addRecord(PHONE).apply { field(R.id.tilEntryText).setText("+34600112233"); press() }
        app.addRecord(APPLICATION).apply { field(R.id.tilEntryText).setText("com.example.app"); press() }
        app.addRecord(BLUETOOTH).apply { field(R.id.tilEntryText).setText("00:11:22:AA:BB:CC"); press() }
        val tag = TagStandIn(serial)

        app.writeTo(tag)

        val records = tag.message!!.records
        assertEquals("tel:+34600112233", records[0].toUri().toString())
        assertEquals(NdefRecord.createApplicationRecord("com.example.app"), records[1])
        assertEquals("application/vnd.bluetooth.ep.oob", records[2].toMimeType())
        // Address 00:11:22:AA:BB:CC becomes the 2-byte little-endian total length (8 = 2 + 6)
        // followed by the six address bytes reversed: CC BB AA 22 11 00.
        assertArrayEquals(byteArrayOf(8, 0, 0xCC.toByte(), 0xBB.toByte(), 0xAA.toByte(), 0x22, 0x11, 0x00), records[2].payload)
    }

    @Test
    fun anUnformattedTagIsFormattedWithTheRecords() {
        val app = writeTab()
        app.addText("fresh")
        // With formatted false the tag offers NdefFormatable instead of Ndef, so the app must
        // format it, and it ends holding exactly the one text record.
        val tag = TagStandIn(serial, formatted = false)

        assertEquals(app.activity.getString(R.string.tag_written), app.writeTo(tag))
        assertEquals(NdefMessage(NdefRecord.createTextRecord(null, "fresh")), tag.message)
    }

    @Test
    fun aReadOnlyTooSmallOrLostTagGivesTheErrorAndKeepsItsMessage() {
        val app = writeTab()
        app.addText("Hello tag")
        val old = NdefMessage(NdefRecord.createTextRecord(null, "old"))
        // Three ways to fail: writable false refuses the write, maxSize 10 is smaller than the
        // encoded message, and present false makes connecting fail.
        val readOnly = TagStandIn(serial, old, writable = false)
        val small = TagStandIn(serial, old, maxSize = 10)
        val lost = TagStandIn(serial, old).apply { present = false }

        assertEquals(app.activity.getString(R.string.tag_read_only), app.writeTo(readOnly))
        // The too-small text shows the message's encoded length and the tag's capacity of 10.
        assertEquals(app.activity.getString(R.string.tag_too_small, NdefMessage(NdefRecord.createTextRecord(null, "Hello tag")).byteArrayLength, 10), app.writeTo(small))
        assertEquals(app.activity.getString(R.string.error_writing_tag), app.writeTo(lost))
        listOf(readOnly, small, lost).forEach { assertEquals(old, it.message) }
    }

    @Test
    fun anEmptyListIsNotWritten() {
        val app = writeTab()
        app.click(R.id.fabWriteTag)

        assertEquals(app.activity.getString(R.string.add_a_record_to_write), latestDialog().message())
        // With nothing to write, no tag listener is set, so a tag held to the phone now would not
        // be written.
        assertNull(app.activity.nfcDiscoverListener)
    }

    @Test
    fun withNfcOffTheWriteDialogSaysSoAndOpensNfcSettings() {
        // NFC exists but is switched off, so the write dialog shows the disabled notice instead of
        // waiting for a tag.
        val app = TestApp(nfcOn = false).apply { openTab(R.id.navigation_write) }
        app.addText("Hello tag")
        app.click(R.id.fabWriteTag)
        val dialog = latestDialog()

        assertEquals(app.activity.getString(R.string.nfc_disabled), dialog.message())
        dialog.findViewById<View>(R.id.btnEnableNfc)!!.performClick()
        // The button hands off to the system NFC settings screen, seen here as the next activity
        // started.
        assertEquals(Settings.ACTION_NFC_SETTINGS, shadowOf(app.activity).nextStartedActivity.action)
    }

    @Test
    fun aTappedRowIsEditedInPlaceAndASwipedRowIsRemoved() {
        val app = writeTab()
        app.addText("one")
        assertEquals(View.GONE, app.activity.findViewById<View>(R.id.ivEmptyImage).visibility)
        app.addText("two")
        // The observer is attached after two records so it records only the third insert; a full
        // refresh would call onChanged and leave this list empty.
        val inserted = mutableListOf<Int>()
        app.activity.findViewById<RecyclerView>(R.id.rvRecordsToAdd).adapter!!.registerAdapterDataObserver(
            object : RecyclerView.AdapterDataObserver() {
                override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { inserted += positionStart }
            })
        app.addText("three")
        // Exactly one insert notice, at position 2, the end of the list.
        assertEquals(listOf(2), inserted)

        // Tapping row 1 reopens its dialog filled with that record's text.
        app.tapRow(app.activity.window.decorView, R.id.rvRecordsToAdd, 1)
        val dialog = latestDialog()
        assertEquals("two", dialog.field(R.id.tilEntryText).text.toString())
        dialog.field(R.id.tilEntryText).setText("TWO")
        dialog.press()
        // The edit replaces row 1 where it stands; no row is added or moved.
        assertEquals(listOf("one", "TWO", "three"), app.records().map { it.rawContent })

        // A full-width drag removes row 0; the empty-list image stays hidden because two rows
        // remain.
        app.swipeRow(0)
        assertEquals(listOf("TWO", "three"), app.records().map { it.rawContent })
        assertEquals(View.GONE, app.activity.findViewById<View>(R.id.ivEmptyImage).visibility)
    }

    /**
     * Indices passed to addRecord; they must follow the order of the rows in rvRecordOptions.
     */
    companion object {
        // Positions in the record-kind list.
        const val TEXT = 0
        const val URL = 1
        const val MAIL = 2
        const val CONTACT = 3
        const val PHONE = 4
        const val SMS = 5
        const val GEOLOCATION = 6
        const val APPLICATION = 7
        const val BLUETOOTH = 8
        const val SOCIAL_NETWORK = 9
    }
}
