/*
 * Collects a contact's name, phone, organization, email and website, encodes them as vCard 3.0
 * text stored as the raw content of the record from getDbRecord, and passes that record to the
 * listener. showDialog builds and shows the dialog, wires its buttons and fields, then fills them
 * from any existing vCard. The contact icon starts a phone picker through fragmentContainer, and
 * the host must forward the picker's result to onFragmentResult, which copies the chosen name and
 * number into the fields. checkValidEntryData both validates the fields and writes or clears the
 * raw content, so it must run before the record is handed on.
 */
package com.valdetec.nfctools.ui.write.records

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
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

class CustomRecordDialog(private val context: Context, private var listener: IRecordDialogListener)
    : BaseRecordDialog(context, listener) {

    /**
     * Host fragment that launches the contact picker; while it is null, tapping the icon does
     * nothing.
     */
    var fragmentContainer: Fragment? = null

    /**
     * Request code matched in onFragmentResult so only this picker's result fills the fields.
     */
    private val REQUEST_CONTACT = 4234

    private val TAG = CustomRecordDialog::class.java.simpleName

    override fun showDialog() {
        setDialog(AlertDialog.Builder(context)
                .setTitle(R.string.rod_contact)
                .setView(R.layout.dialog_contact)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.add, null)
                .setCancelable(false).create())


        // The dialog must be shown first, because AlertDialog creates its buttons only on show,
        // and the button lookups below would otherwise find none.
        getDialog()?.show()

        getDialog()!!.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener {
            cancel()
        }

        // Replacing the button's click listener stops the dialog closing by itself, so it stays
        // open with field errors until the data is valid.
        getDialog()!!.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener {
            if (checkValidEntryData()) {
                dismiss()
                // checkValidEntryData has already stored the vCard in the record, so the listener
                // receives the finished content.
                listener.onRecordResult(getDbRecord())
            }
        }

        getDialog()!!.findViewById<TextInputLayout>(R.id.tilEntryText)?.error = null
        // Any edit to the name clears the errors on both required fields.
        getDialog()!!.findViewById<TextInputLayout>(R.id.tilEntryText)!!.editText!!.addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(s: Editable?) {
                getDialog()!!.findViewById<TextInputLayout>(R.id.tilEntryText)?.error = null
                getDialog()!!.findViewById<TextInputLayout>(R.id.tilPhone)?.error = null
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }
        })

        getDialog()!!.findViewById<AppCompatImageView>(R.id.ivSelect).setOnClickListener {
            val intent =
                Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI)
            fragmentContainer?.startActivityForResult(intent, REQUEST_CONTACT)
        }

        // Runs after show so the views it fills exist.
        populateInitialData()
    }

    /**
     * Reloads a previously saved vCard into the fields; a record with null raw content leaves the
     * form empty.
     */
    override fun populateInitialData() {
        if (getDbRecord().getRawContent() != null) {
            val vcard: VCard = Ezvcard.parse(getDbRecord().getRawContent()).first()

            getDialog()!!.findViewById<TextInputLayout>(R.id.tilEntryText).editText?.setText(vcard.formattedName.value)

            // Several TEL entries are joined with commas, e.g. "123" and "456" become "123,456",
            // which is saved back as one telephone value.
            getDialog()!!.findViewById<TextInputLayout>(R.id.tilPhone).editText?.setText(vcard.telephoneNumbers.joinToString(",") { t -> t.text })

            // Each ORG's parts are joined with spaces, e.g. units "Acme" and "Sales" become "Acme
            // Sales".
            getDialog()!!.findViewById<TextInputLayout>(R.id.tilOrganization).editText?.setText(vcard.organizations.joinToString(",") { t -> t.values.joinToString(
                        " "
                    ) })
            getDialog()!!.findViewById<TextInputLayout>(R.id.tilMail).editText?.setText(vcard.emails.joinToString(",") { t -> t.value })
            getDialog()!!.findViewById<TextInputLayout>(R.id.tilWebSite).editText?.setText(vcard.urls.joinToString(",") { t -> t.value })
        }
    }

    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onFragmentResult(requestCode, resultCode, data)
        // Results with any other request code, a non-OK result or no URI are ignored after the
        // base handling.
        if (requestCode == REQUEST_CONTACT) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    val uri: Uri? = data.data
                    if (uri != null) {

                        val projection: Array<String> = arrayOf(
                            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                            ContactsContract.CommonDataKinds.Phone.NUMBER
                        )

                        val cursor = context.contentResolver.query(uri, projection, null, null, null)

                        // An empty cursor leaves the fields unchanged, but the cursor is still
                        // closed below.
                        if (cursor != null && cursor.moveToFirst()) {
                            val columns = cursor.columnNames
                            // Logs the column names of the picked row, never the contact's data.
                            for (column in columns) {
                                Log.d(
                                    TAG,
                                    "  Column: $column"
                                )
                            }
                            // Only the first row of the picked phone entry is read, giving its
                            // display name and number.
                            val name = cursor.getString(
                                cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)
                            )
                            val phoneNo = cursor.getString(
                                cursor.getColumnIndex(
                                    ContactsContract.CommonDataKinds.Phone.NUMBER
                                )
                            )

                            // Overwrites whatever the user had typed in the name and phone fields.
                            getDialog()!!.findViewById<TextInputLayout>(R.id.tilEntryText).editText?.setText(name)
                            getDialog()!!.findViewById<TextInputLayout>(R.id.tilPhone).editText?.setText(phoneNo)

                        }
                        cursor?.close()
                    }
                }

            }
        }
    }

    /**
     * Returns true only when name and phone are non-empty, storing the vCard in the record; on
     * failure the raw content is cleared so stale data is never passed on.
     */
    override fun checkValidEntryData(): Boolean {
        getDialog()?.let {
            var isError = false

            // Clears earlier errors so only the current problems are shown.
            it.findViewById<TextInputLayout>(R.id.tilEntryText)?.error = null
            it.findViewById<TextInputLayout>(R.id.tilPhone)?.error = null

            val fullName: String? = it.findViewById<TextInputLayout>(R.id.tilEntryText).editText?.text?.toString()
            val phone: String? = it.findViewById<TextInputLayout>(R.id.tilPhone).editText?.text?.toString()
            val organization: String? = it.findViewById<TextInputLayout>(R.id.tilOrganization).editText?.text?.toString()
            val mail: String? = it.findViewById<TextInputLayout>(R.id.tilMail).editText?.text?.toString()
            val website: String? = it.findViewById<TextInputLayout>(R.id.tilWebSite).editText?.text?.toString()


            if (fullName.isNullOrEmpty()) {
                it.findViewById<TextInputLayout>(R.id.tilEntryText)?.error =
                    context.getString(R.string.this_field_is_required)
                isError = true
            }

            if (phone.isNullOrEmpty()) {
                it.findViewById<TextInputLayout>(R.id.tilPhone)?.error =
                    context.getString(R.string.this_field_is_required)

                isError = true
            }

            // Both required fields are checked before returning, so both errors can show at once.
            if (isError) {
                getDbRecord().setRawContent(null)
                return false
            }

            // The keyboard is closed only when a view holds focus.
            val view = it.currentFocus
            if (view != null) {
                context.closeKeyboard(view)
            }

            // Optional fields are added only when non-empty, so blank inputs produce no empty
            // properties.
            val vcard = VCard(VCardVersion.V3_0)
            if (!fullName.isNullOrEmpty()) vcard.addFormattedName(FormattedName(fullName))
            if (!organization.isNullOrEmpty()) vcard.setOrganization(organization)
            if (!phone.isNullOrEmpty()) vcard.addTelephoneNumber(Telephone(phone))
            if (!mail.isNullOrEmpty()) vcard.addEmail(Email(mail))
            if (!website.isNullOrEmpty()) vcard.addUrl(website)

            // Strip the PRODID line that ez-vcard adds to the output
            getDbRecord().setRawContent(
                Ezvcard.write(vcard).go().replace(Regex("""\nPRODID:ez-vcard [0-9]{0,3}.[0-9]{0,3}.[0-9]{0,3}"""), "")
            )
            return true

        } ?: run {
            getDbRecord().setRawContent(null)
            throw Exception("Dialog cannot be called because is not being displayed data")
        }
    }
}
