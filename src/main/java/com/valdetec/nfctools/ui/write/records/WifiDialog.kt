/*
 * Shows a dialog for entering a contact's name, phone, organization, mail and web site, and stores
 * them as vCard 3.0 text in the record's rawContent. showDialog builds and shows the AlertDialog,
 * wires its buttons and the contact-picker icon, then fills the fields from any existing
 * rawContent through populateInitialData. The picker is launched through fragmentContainer, and
 * its result comes back only when the hosting fragment forwards it to onFragmentResult, which
 * copies the picked name and number into the fields. The positive button runs checkValidEntryData,
 * which validates, writes rawContent and only then lets the dialog dismiss and hand the record to
 * the listener. Every method after showDialog reaches the views through getDialog()!!, so each
 * expects the dialog to have been created first.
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

/**
 * This class defines the logic needed to show the dialog for vcard data management.
 *
 * @param context to display the dialog.
 * @param listener companion to implement the listener that manages the selected option.
 */
class WifiDialog(
    private var context: Context,
    private var listener: IRecordDialogListener): BaseRecordDialog(context, listener){

    /**
     * Request code passed to startActivityForResult and compared again in onFragmentResult, so
     * only this picker's result fills the fields.
     */
    private val REQUEST_CONTACT = 4234
    private val TAG = WifiDialog::class.java.simpleName
    /**
     * Fragment that launches the contact picker; while it is null, tapping the select icon does
     * nothing.
     */
    var fragmentContainer: Fragment? = null

    /**
     * Displays the dialog with its functionality.
     *
     **/
    override fun showDialog() {

        // Both buttons get null listeners here and real ones after show(), because the builder's
        // own handlers would close the dialog even when validation fails, and getButton only
        // returns the buttons once the dialog is shown.
        setDialog(AlertDialog.Builder(context)
            .setTitle(R.string.rod_contact)
            .setView(R.layout.dialog_contact)
            .setNegativeButton(R.string.cancel, null)
            .setPositiveButton(R.string.add, null)
            .setCancelable(false)
            .create())

        getDialog()?.show()

        getDialog()!!.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener {
            cancel()
        }

        // The dialog closes and reports only after validation passes; by then checkValidEntryData
        // has already written the vCard into rawContent, so the listener receives the finished
        // record.
        getDialog()!!.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
            if (checkValidEntryData()) {
                dismiss()
                listener.onRecordResult(getDbRecord())
            }
        }

        getDialog()!!.findViewById<TextInputLayout>(R.id.tilEntryText)?.error = null
        // Typing in the name field clears the errors on both name and phone, since both are set by
        // the same validation pass.
        getDialog()!!.findViewById<TextInputLayout>(R.id.tilEntryText)!!
            .editText!!.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    getDialog()!!.findViewById<TextInputLayout>(R.id.tilEntryText)?.error = null
                    getDialog()!!.findViewById<TextInputLayout>(R.id.tilPhone)?.error = null
                }
                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
            })

        getDialog()!!.findViewById<AppCompatImageView>(R.id.ivSelect).setOnClickListener {
            // Picking from the phone data URI returns a phone row, which is why onFragmentResult
            // can read both DISPLAY_NAME and NUMBER from it.
            val intentPhone = Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI)
            fragmentContainer?.startActivityForResult(intentPhone, REQUEST_CONTACT)
        }

        populateInitialData()
    }

    override fun populateInitialData() {
        // Runs only when the record already holds content; multi-valued properties are joined with
        // commas, so two phones "111" and "222" become "111,222", while the parts of one
        // organization are joined with spaces.
        if (getDbRecord().rawContent != null) {
            val vCard = Ezvcard.parse(getDbRecord().rawContent).first()
            getDialog()!!.findViewById<TextInputLayout>(R.id.tilEntryText)!!
                .editText?.setText(vCard.formattedName.value)
            getDialog()!!.findViewById<TextInputLayout>(R.id.tilPhone)!!
                .editText?.setText(vCard.telephoneNumbers.joinToString(",") { it.text })
            getDialog()!!.findViewById<TextInputLayout>(R.id.tilOrganization)!!
                .editText?.setText(vCard.organizations.joinToString(",") { it.values.joinToString(" ") })
            getDialog()!!.findViewById<TextInputLayout>(R.id.tilMail)!!
                .editText?.setText(vCard.emails.joinToString(",") { it.value })
            getDialog()!!.findViewById<TextInputLayout>(R.id.tilWebSite)!!
                .editText?.setText(vCard.urls.joinToString(",") { it.value })
        }
    }

    /**
     * Information from other fragments can be manipulated with this method.
     *
     * @param requestCode of the result.
     * @param resultCode value of the result.
     * @param data which is optional data.
     */
    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onFragmentResult(requestCode, resultCode, data)
        // Results with a different request code, or a cancelled pick, leave the fields unchanged.
        if (requestCode == REQUEST_CONTACT && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                val contactUri = data.data
                if (contactUri != null) {
                    val projection = arrayOf(
                        ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                        ContactsContract.CommonDataKinds.Phone.NUMBER
                    )
                    val cursor = context.contentResolver.query(
                        contactUri,
                        projection,
                        null,
                        null,
                        null
                    )
                    // An empty result makes moveToFirst false and leaves the fields as they were;
                    // only the first row is read.
                    if (cursor != null && cursor.moveToFirst()) {
                        // Logs the columns the query returned, for debugging.
                        for (columnName in cursor.columnNames) {
                            Log.d(TAG, "  Column: $columnName")
                        }
                        val contactName = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME))
                        val phoneNumber = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))

                        getDialog()!!.findViewById<TextInputLayout>(R.id.tilEntryText)!!.editText?.setText(contactName)
                        getDialog()!!.findViewById<TextInputLayout>(R.id.tilPhone)!!.editText?.setText(phoneNumber)
                    }
                    // Closed whether or not a row was read.
                    cursor?.close()
                }
            }
        }
    }

    override fun checkValidEntryData(): Boolean {
        // rawContent is cleared before throwing, so a call without a shown dialog leaves no
        // earlier content behind.
        if (getDialog() == null)
        {
            getDbRecord().rawContent = null
            throw Exception("Dialog cannot be called because is not being displayed data")
        }

        // Old errors are cleared first, so a field fixed since the last press loses its message.
        getDialog()!!.findViewById<TextInputLayout>(R.id.tilEntryText)?.error = null
        getDialog()!!.findViewById<TextInputLayout>(R.id.tilPhone)?.error = null

        val name = getDialog()!!.findViewById<TextInputLayout>(R.id.tilEntryText)!!
            .editText?.text?.toString()
        val phone = getDialog()!!.findViewById<TextInputLayout>(R.id.tilPhone)!!
            .editText?.text?.toString()
        val organization = getDialog()!!.findViewById<TextInputLayout>(R.id.tilOrganization)!!
            .editText?.text?.toString()
        val mail = getDialog()!!.findViewById<TextInputLayout>(R.id.tilMail)!!
            .editText?.text?.toString()
        val webSite = getDialog()!!.findViewById<TextInputLayout>(R.id.tilWebSite)!!
            .editText?.text?.toString()

        // Both checks run before returning, so name and phone can show their errors at the same
        // time.
        var isError = false

        if (name.isNullOrEmpty()) {
            getDialog()!!.findViewById<TextInputLayout>(R.id.tilEntryText)?.error =
                context.getString(R.string.this_field_is_required)
            isError = true
        }
        if (phone.isNullOrEmpty()) {
            getDialog()!!.findViewById<TextInputLayout>(R.id.tilPhone)?.error =
                context.getString(R.string.this_field_is_required)
            isError = true
        }

        if (isError) {
            // Clearing rawContent on failure keeps an earlier successful attempt's vCard from
            // being reported later.
            getDbRecord().rawContent = null
            return false
        }

        getDialog()!!.currentFocus?.let { view -> context.closeKeyboard(view) }

        val vCard = VCard(VCardVersion.V3_0)

        // Name and phone are known to be non-empty here; the optional fields are added only when
        // filled, so an empty field produces no vCard property.
        if (!name.isNullOrEmpty())
            vCard.addFormattedName(FormattedName(name))
        if (!organization.isNullOrEmpty())
            vCard.setOrganization(organization)
        if (!phone.isNullOrEmpty())
            vCard.addTelephoneNumber(Telephone(phone))
        if (!mail.isNullOrEmpty())
            vCard.addEmail(Email(mail))
        if (!webSite.isNullOrEmpty())
            vCard.addUrl(webSite)

        // Serializes the vCard and removes the PRODID line that ez-vcard writes with its version
        // digits, so the stored text holds only the entered properties.
        getDbRecord().rawContent = Ezvcard.write(vCard).go().replace("\nPRODID:ez-vcard [0-9]{0,3}.[0-9]{0,3}.[0-9]{0,3}".toRegex(), "")

        return true
    }
}
