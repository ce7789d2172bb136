/*
 * Each test opens one kind of record with addRecord, presses Add on input that must fail, and
 * checks the errors on the TextInputLayouts. It then fills valid input and reads the rawContent of
 * the record that was added. rejected passes only if the dialog stays open and the record count is
 * unchanged; accepted passes only if the dialog closes. reopenLast taps the last row so the edit
 * dialog can be checked against the saved values.
 */
package com.valdetec.nfctools

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatSpinner
import com.valdetec.nfctools.WriteTest.Companion.APPLICATION
import com.valdetec.nfctools.WriteTest.Companion.BLUETOOTH
import com.valdetec.nfctools.WriteTest.Companion.CONTACT
import com.valdetec.nfctools.WriteTest.Companion.GEOLOCATION
import com.valdetec.nfctools.WriteTest.Companion.MAIL
import com.valdetec.nfctools.WriteTest.Companion.PHONE
import com.valdetec.nfctools.WriteTest.Companion.SMS
import com.valdetec.nfctools.WriteTest.Companion.SOCIAL_NETWORK
import com.valdetec.nfctools.WriteTest.Companion.TEXT
import com.valdetec.nfctools.WriteTest.Companion.URL
import com.valdetec.nfctools.models.SocialNetwork
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Each record dialog as the Write tab opens it: what it rejects, and the rawContent it builds.
 */
@RunWith(RobolectricTestRunner::class)
class RecordDialogsTest {

    private val app = TestApp().apply { openTab(R.id.navigation_write) }
    /**
     * The message comes from the app's resources, so the tests follow its wording.
     */
    private val required = app.activity.getString(R.string.this_field_is_required)

    /**
     * Only the named fields are set and the dialog is returned for chaining; fields left out keep
     * their earlier text.
     */
    private fun AlertDialog.fill(vararg fields: Pair<Int, String>) = apply {
        fields.forEach { (id, text) -> field(id).setText(text) }
    }

    /** Presses Add and checks the dialog stayed open and no record was added. */
    private fun AlertDialog.rejected() {
        val before = app.records().size
        press()
        assertTrue(isShowing)
        assertEquals(before, app.records().size)
    }

    /** Presses Add and gives the rawContent of the record it added. */
    private fun AlertDialog.accepted(): String? {
        press()
        assertFalse(isShowing)
        // The record just added is expected at the end of the list.
        return app.records().last().rawContent
    }

    /** Opens the last row again, as a tap on it does. */
    private fun reopenLast(): AlertDialog {
        // The last row's position is the record count minus one.
        app.tapRow(app.activity.window.decorView, R.id.rvRecordsToAdd, app.records().size - 1)
        return latestDialog()
    }

    @Test
    fun textNeedsSomeText() {
        val dialog = app.addRecord(TEXT)
        dialog.rejected()
        assertEquals(required, dialog.error(R.id.tilEntryText))
        // A text record's rawContent is the text exactly as typed.
        assertEquals("Hi", dialog.fill(R.id.tilEntryText to "Hi").accepted())
    }

    @Test
    fun urlNeedsAWebAddress() {
        val dialog = app.addRecord(URL).fill(R.id.tilEntryText to "not a web address")
        dialog.rejected()
        assertEquals(app.activity.getString(R.string.check_the_url_format), dialog.error(R.id.tilEntryText))
        assertEquals("https://example.com/a", dialog.fill(R.id.tilEntryText to "https://example.com/a").accepted())
    }

    @Test
    fun mailNeedsAValidAddressSubjectAndMessage() {
        val dialog = app.addRecord(MAIL).fill(R.id.tilEntryText to "ann@")
        // One press shows all three errors at once, not just the first one found.
        dialog.rejected()
        assertEquals(app.activity.getString(R.string.enter_a_valid_email_address), dialog.error(R.id.tilEntryText))
        assertEquals(required, dialog.error(R.id.tilSubject))
        assertEquals(required, dialog.error(R.id.tilMessage))

        dialog.fill(R.id.tilEntryText to "ann@example.com", R.id.tilSubject to "Hi there", R.id.tilMessage to "See you?")
        // Subject and body are form-encoded: spaces become "+" and "?" becomes "%3F", so "See
        // you?" turns into "See+you%3F".
        assertEquals("mailto:ann@example.com?subject=Hi+there&body=See+you%3F", dialog.accepted())
        val edit = reopenLast()
        // The edit dialog decodes the mailto back into its three fields.
        assertEquals("ann@example.com", edit.field(R.id.tilEntryText).text.toString())
        assertEquals("Hi there", edit.field(R.id.tilSubject).text.toString())
        assertEquals("See you?", edit.field(R.id.tilMessage).text.toString())
    }

    @Test
    fun contactNeedsANameAndAPhone() {
        val dialog = app.addRecord(CONTACT).fill(R.id.tilOrganization to "Acme")
        dialog.rejected()
        assertEquals(required, dialog.error(R.id.tilEntryText))
        assertEquals(required, dialog.error(R.id.tilPhone))

        val vCard = dialog.fill(R.id.tilEntryText to "Ann Lee", R.id.tilPhone to "+34600").accepted()!!
        // The vCard itself is the assertion message, so a failure prints what was built.
        assertTrue(vCard, vCard.contains("FN:Ann Lee") && vCard.contains("ORG:Acme") && !vCard.contains("PRODID"))
        val edit = reopenLast()
        assertEquals("Ann Lee", edit.field(R.id.tilEntryText).text.toString())
        assertEquals("+34600", edit.field(R.id.tilPhone).text.toString())
        assertEquals("Acme", edit.field(R.id.tilOrganization).text.toString())
    }

    @Test
    fun phoneNeedsANumber() {
        val dialog = app.addRecord(PHONE)
        dialog.rejected()
        assertEquals(required, dialog.error(R.id.tilEntryText))
        assertEquals("+34600112233", dialog.fill(R.id.tilEntryText to "+34600112233").accepted())
    }

    @Test
    fun smsNeedsANumberFirstThenAMessage() {
        val dialog = app.addRecord(SMS)
        dialog.rejected()
        assertEquals(required, dialog.error(R.id.tilEntryText))
        // Only the number is checked at first, so the message shows no error yet.
        assertNull(dialog.error(R.id.tilMessage))
        dialog.fill(R.id.tilEntryText to "+34600").rejected()
        // Once the number is filled, the missing message is reported.
        assertEquals(required, dialog.error(R.id.tilMessage))

        // "&" is encoded as "%26" and spaces as "+", so "Hi & bye" cannot split the query.
        assertEquals("sms:+34600?body=Hi+%26+bye", dialog.fill(R.id.tilMessage to "Hi & bye").accepted())
        assertEquals("Hi & bye", reopenLast().field(R.id.tilMessage).text.toString())
    }

    @Test
    fun geolocationNeedsLatitudeAndLongitude() {
        val dialog = app.addRecord(GEOLOCATION)
        dialog.rejected()
        assertEquals(required, dialog.error(R.id.tilLatitude))
        assertEquals(required, dialog.error(R.id.tilLongitude))

        // rawContent is "geo:" followed by the latitude and longitude, joined with a comma.
        assertEquals("geo:48.85,2.35", dialog.fill(R.id.tilLatitude to "48.85", R.id.tilLongitude to "2.35").accepted())
        val edit = reopenLast()
        assertEquals("48.85", edit.field(R.id.tilLatitude).text.toString())
        assertEquals("2.35", edit.field(R.id.tilLongitude).text.toString())
    }

    @Test
    fun applicationNeedsAPackage() {
        val dialog = app.addRecord(APPLICATION)
        dialog.rejected()
        assertEquals(required, dialog.error(R.id.tilEntryText))
        assertEquals("com.example.app", dialog.fill(R.id.tilEntryText to "com.example.app").accepted())
    }

    @Test
    fun bluetoothNeedsAWellFormedAddress() {
        val dialog = app.addRecord(BLUETOOTH)
        val badFormat = app.activity.getString(R.string.bad_format)
        // One address is a pair short and the other has digits that are not hex; both give
        // bad_format.
        for (address in listOf("00:11:22:AA:BB", "zz:11:22:AA:BB:CC")) {
            dialog.fill(R.id.tilEntryText to address).rejected()
            assertEquals(badFormat, dialog.error(R.id.tilEntryText))
        }
        assertEquals("00:11:22:AA:BB:CC", dialog.fill(R.id.tilEntryText to "00:11:22:AA:BB:CC").accepted())
    }

    @Test
    fun socialNetworkBuildsTheProfileUrlAndEditsItBack() {
        val dialog = app.addRecord(SOCIAL_NETWORK)
        // The spinner is set by the enum's ordinal, so its entries must follow the order of
        // SocialNetwork.
        dialog.findViewById<AppCompatSpinner>(R.id.spSocialNetworks)!!.setSelection(SocialNetwork.INSTAGRAM.ordinal)
        dialog.findViewById<AppCompatCheckBox>(R.id.cbUseShortUrl)!!.isChecked = true
        val url = dialog.fill(R.id.tilEntryText to "alice").accepted()
        // With the short URL box ticked, the profile URL uses the network's short host followed by
        // the user name.
        assertEquals("https://instagr.am/alice", url)

        val edit = reopenLast()
        // The spinner's selected item is the constant's name.
        assertEquals("INSTAGRAM", edit.findViewById<AppCompatSpinner>(R.id.spSocialNetworks)!!.selectedItem)
        assertEquals("alice", edit.field(R.id.tilEntryText).text.toString())
        // Adding again from the edit dialog must rebuild the very same URL.
        assertEquals(url, edit.accepted())
    }
}
