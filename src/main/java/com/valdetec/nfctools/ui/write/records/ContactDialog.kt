/*
 * Shows a dialog that collects contact details, checks that a name and a phone number are present,
 * and stores them in dbRecord.rawContent as a vCard 3.0 string before passing the record to the
 * listener. showDialog builds the dialog, wires its buttons and the contact-picker icon, then
 * calls populateInitialData, which parses any existing rawContent back into the fields. Tapping
 * the picker icon starts a phone-number pick through fragmentContainer. onFragmentResult queries
 * the returned URI and fills in the name and phone. checkValidEntryData reads every field, marks
 * missing required fields with errors, and either clears rawContent or writes the serialized card.
 */
package com.valdetec.nfctools.ui.write.records

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.provider.ContactsContract
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import com.google.android.material.textfield.TextInputLayout
import com.valdetec.nfctools.R
import com.valdetec.nfctools.utils.closeKeyboard
import ezvcard.Ezvcard
import ezvcard.VCard
import ezvcard.VCardVersion
import ezvcard.property.Email
import ezvcard.property.FormattedName
import ezvcard.property.Telephone

class ContactDialog(
    private var context: Context,
    private var listener: IRecordDialogListener
) : BaseRecordDialog(context, listener) {

    /**
     * Request code for the contact pick; onFragmentResult acts only on results carrying this value
     * and ignores the rest.
     */
    private val REQUEST_CONTACT = 4234
    /**
     * If this is still null when the picker icon is tapped, the safe call skips the launch and the
     * tap does nothing.
     */
    var fragmentContainer: Fragment? = null
    private val TAG = ContactDialog::class.java.simpleName

    override fun showDialog() {
        // Both buttons get null listeners here and real ones after show(), because getButton
        // returns them only once the dialog is shown. A custom listener also stops Add from
        // dismissing automatically, so the dialog stays open when input is invalid.
        dialog = AlertDialog.Builder(context)
            .setTitle(R.string.rod_contact)
            .setView(R.layout.dialog_contact)
            .setNegativeButton(R.string.cancel, null)
            .setPositiveButton(R.string.add, null)
            .setCancelable(false)
            .create()

        dialog?.show()

        dialog!!.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener { cancel() }
        dialog!!.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
            // By the time this returns true, checkValidEntryData has already written the vCard
            // into dbRecord, so the listener receives the encoded record.
            if (checkValidEntryData()) {
                dismiss()
                listener.onRecordResult(dbRecord)
            }
        }

        dialog!!.findViewById<TextInputLayout>(R.id.tilEntryText)?.error = null
        // The watcher sits on the name field but clears the errors on both the name and the phone
        // fields. Typing only in the phone field leaves its error in place.
        dialog!!.findViewById<TextInputLayout>(R.id.tilEntryText)!!.editText!!.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(text: Editable?) {
                dialog!!.findViewById<TextInputLayout>(R.id.tilEntryText)?.error = null
                dialog!!.findViewById<TextInputLayout>(R.id.tilPhone)?.error = null
            }
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        dialog!!.findViewById<AppCompatImageView>(R.id.ivSelect)!!.setOnClickListener {
            // Picking from the phone-data URI returns a link to one phone row, which is why
            // onFragmentResult reads a single name and number.
            val pickContact = Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI)
            fragmentContainer?.startActivityForResult(pickContact, REQUEST_CONTACT)
        }

        // This must run after show(), otherwise findViewById cannot find the fields to fill.
        populateInitialData()
    }

    override fun populateInitialData() {
        val rawContent = dbRecord.rawContent
        // A null rawContent means a new record, so the fields stay empty. first() takes the first
        // card that the parser returns.
        rawContent?.let {
            Ezvcard.parse(rawContent).first().run {
                dialog!!.findViewById<TextInputLayout>(R.id.tilEntryText)!!.editText?.setText(formattedName.value)
                // Multi-valued properties are joined with commas, so two phones "123" and "456"
                // appear as "123,456". On save, checkValidEntryData stores that whole text as one
                // Telephone.
                dialog!!.findViewById<TextInputLayout>(R.id.tilPhone)!!.editText?.setText(
                    telephoneNumbers.joinToString(",") { it.text }
                )
                dialog!!.findViewById<TextInputLayout>(R.id.tilOrganization)!!.editText?.setText(
                    organizations.joinToString(",") {
                        // An organization's values, such as the name and its units, are joined
                        // with spaces.
                        it.values.joinToString(" ")
                    }
                )
                dialog!!.findViewById<TextInputLayout>(R.id.tilMail)!!.editText?.setText(
                    emails.joinToString(",") { it.value }
                )
                dialog!!.findViewById<TextInputLayout>(R.id.tilWebSite)!!.editText?.setText(
                    urls.joinToString(",") { it.value }
                )
            }
        }
    }

    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onFragmentResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CONTACT && resultCode == Activity.RESULT_OK) {
            // A null Intent or a null data URI leaves the fields unchanged.
            if (data == null) return

            data.data?.let {
                var name: String? = null
                var phone: String? = null
                val projection = arrayOf(
                    ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                    ContactsContract.CommonDataKinds.Phone.NUMBER // like "data1"
                )
                // use closes the cursor when the block ends. A null or empty cursor fills nothing.
                context.contentResolver.query(it, projection, null, null, null).use { cursor ->
                    if (cursor != null && cursor.moveToFirst()) {
                        // The column names are only logged, for debugging.
                        cursor.columnNames.forEach { columnName ->
                            Log.d(
                                TAG, "  Column: " + columnName
                            )
                        }
                        name =
                            cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME))
                        phone =
                            cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))
                        // This overwrites whatever was typed in the name and phone fields. The
                        // other fields keep their contents.
                        dialog!!.findViewById<TextInputLayout>(R.id.tilEntryText)!!.editText?.setText(
                            name
                        )
                        dialog!!.findViewById<TextInputLayout>(R.id.tilPhone)!!.editText?.setText(phone)
                    }
                }
            }
        }
    }

    override fun checkValidEntryData(): Boolean {
        // rawContent is cleared before the exception is thrown, so a caller never sees stale
        // content.
        if (dialog == null) {
            dbRecord.rawContent = null
            throw Exception("Dialog cannot be called because is not being displayed data")
        }
        val contactName: String?
        val phoneNumber: String?
        val organization: String?
        val mail: String?
        val site: String?

        dialog!!.findViewById<TextInputLayout>(R.id.tilEntryText)?.error = null
        // Errors from an earlier attempt are cleared first, so only the current failures are
        // shown.
        dialog!!.findViewById<TextInputLayout>(R.id.tilPhone)?.error = null

        contactName = dialog!!.findViewById<TextInputLayout>(R.id.tilEntryText)!!.editText?.text?.toString()
        phoneNumber = dialog!!.findViewById<TextInputLayout>(R.id.tilPhone)!!.editText?.text?.toString()
        organization = dialog!!.findViewById<TextInputLayout>(R.id.tilOrganization)!!.editText?.text?.toString()
        mail = dialog!!.findViewById<TextInputLayout>(R.id.tilMail)!!.editText?.text?.toString()
        site = dialog!!.findViewById<TextInputLayout>(R.id.tilWebSite)!!.editText?.text?.toString()

        var isInvalidEntry = false

        // Both checks run without returning early, so the name and the phone can be flagged in the
        // same pass.
        if (contactName.isNullOrEmpty()) {
            dialog!!.findViewById<TextInputLayout>(R.id.tilEntryText)?.error = context.getString(R.string.this_field_is_required)
            isInvalidEntry = true
        }
        if (phoneNumber.isNullOrEmpty()) {
            dialog!!.findViewById<TextInputLayout>(R.id.tilPhone)?.error = context.getString(R.string.this_field_is_required)
            isInvalidEntry = true
        }
        if (isInvalidEntry) {
            // rawContent is cleared so that a rejected entry leaves no card from an earlier save.
            dbRecord.rawContent = null
            return false
        }

        // Closing the keyboard before the dialog dismisses keeps it from staying open over the
        // screen underneath.
        dialog!!.currentFocus?.let { context.closeKeyboard(it) }

        // Optional fields go into the card only when they are non-empty. The name and phone checks
        // always pass here, because validation has already succeeded.
        val card = VCard(VCardVersion.V3_0)
        if (!contactName.isNullOrEmpty()) {
            card.addFormattedName(FormattedName(contactName))
        }
        if (!organization.isNullOrEmpty()) {
            card.setOrganization(organization)
        }
        if (!phoneNumber.isNullOrEmpty()) {
            card.addTelephoneNumber(Telephone(phoneNumber))
        }
        if (!mail.isNullOrEmpty()) {
            card.addEmail(Email(mail))
        }
        if (!site.isNullOrEmpty()) {
            card.addUrl(site)
        }

        // Strip the PRODID line that ez-vcard adds to the output
        dbRecord.rawContent =
            Ezvcard.write(card).go().replace("\nPRODID:ez-vcard [0-9]{0,3}.[0-9]{0,3}.[0-9]{0,3}".toRegex(), "")
        // A true result lets the Add handler in showDialog dismiss the dialog and deliver
        // dbRecord.
        return true
    }

}
