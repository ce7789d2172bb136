/*
 * Lets the user enter or pick a phone number and type a message, and turns them into an "sms:" URI
 * stored as the record's raw content. showDialog builds and shows the dialog, wires the buttons,
 * the error clearing and the contact picker, then calls populateInitialData to split an existing
 * URI back into the two fields. The picker's reply comes back through onFragmentResult, which
 * fills the number field. On the add button, checkValidEntryData validates both fields and writes
 * the URI before the listener receives the record.
 */
package com.valdetec.nfctools.ui.write.records

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.provider.ContactsContract
import android.text.Editable
import android.text.TextWatcher
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import com.google.android.material.textfield.TextInputLayout
import com.valdetec.nfctools.R
import com.valdetec.nfctools.utils.closeKeyboard
import java.net.URLDecoder
import java.net.URLEncoder

class SmsDialog(private val context: Context, private var listener: IRecordDialogListener) :
    BaseRecordDialog(context, listener) {

    /**
     * Fragment that launches the contact picker; while it is null, tapping the select icon starts
     * nothing.
     */
    var fragmentContainer: Fragment? = null

    /**
     * Request code sent with the picker intent and matched in onFragmentResult to recognise the
     * picker's reply.
     */
    private val REQUEST_CONTACT = 41234

    override fun showDialog() {

        setDialog(
            AlertDialog.Builder(context)
                .setTitle(R.string.rod_phone)
                .setView(R.layout.dialog_sms)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.add, null)
                .setCancelable(false)
                .create()
        )

        // The dialog must be shown before getButton and findViewById are used, since an
        // AlertDialog creates its buttons and inflates its layout on show.
        getDialog()?.show()
        getDialog()!!.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener {
            cancel()
        }
        // Replacing the positive button's listener after show keeps the dialog open when
        // validation fails. It is dismissed and the record handed to the listener only when
        // checkValidEntryData returns true, which has already written rawContent.
        getDialog()!!.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener {
            if (checkValidEntryData()) {
                dismiss()
                listener.onRecordResult(getDbRecord())
            }
        }

        getDialog()!!.findViewById<TextInputLayout>(R.id.tilEntryText)?.error = null
        // Any edit to the number clears the "required" error set by checkValidEntryData; the
        // message field below is handled the same way.
        getDialog()!!.findViewById<TextInputLayout>(R.id.tilEntryText)!!.editText!!.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {}

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {}

                override fun afterTextChanged(s: Editable?) {
                    getDialog()!!.findViewById<TextInputLayout>(R.id.tilEntryText)?.error = null
                }
            })

        getDialog()!!.findViewById<TextInputLayout>(R.id.tilMessage)!!.editText!!.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {}

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {}

                override fun afterTextChanged(s: Editable?) {
                    getDialog()!!.findViewById<TextInputLayout>(R.id.tilMessage)?.error = null
                }
            })

        // Picks from phone entries, so the returned URI points at a row that onFragmentResult can
        // read a number from.
        getDialog()!!.findViewById<AppCompatImageView>(R.id.ivSelect)!!.setOnClickListener {
            val intent = Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI)
            fragmentContainer?.startActivityForResult(intent, REQUEST_CONTACT)
        }

        // Runs last so the fields and watchers exist before saved content is written into them.
        populateInitialData()

    }

    /**
     * Example: "sms:5551234?body=Hello+world" splits on "?" into "sms:5551234" and
     * "body=Hello+world"; the first gives the number 5551234 after the colon, and the body
     * parameter decodes to "Hello world".
     */
    override fun populateInitialData() {
        val content = getDbRecord().rawContent
        if (content != null) {
            // Both fields are cleared first, so any part that fails to parse ends up empty rather
            // than keeping earlier text.
            getDialog()!!.findViewById<TextInputLayout>(R.id.tilEntryText)!!.editText!!.setText("")
            getDialog()!!.findViewById<TextInputLayout>(R.id.tilMessage)!!.editText!!.setText("")

            // Raw content has the form sms:<number>?body=<url-encoded message>
            val params = content.split("?")
            // Content with no "?" or with more than one is not parsed at all, leaving both fields
            // empty.
            if (params.size == 2) {
                val phoneParam = params[0]
                val body = params[1].split("&")

                // The scheme check ignores case; a number part with more than one colon fails the
                // size check and the number stays empty.
                if (phoneParam.startsWith("sms", true)) {
                    val tempPhone = phoneParam.split(":")
                    if (tempPhone.size == 2) {
                        getDialog()!!.findViewById<TextInputLayout>(R.id.tilEntryText)!!.editText!!.setText(tempPhone[1])
                    }
                }

                // Parameters are split on "&", and only one named exactly "body" with a single "="
                // is used; if several match, the last one wins.
                body.forEach {
                    val parts = it.split("=")
                    if (parts.size == 2) {
                        if (parts[0] == "body") {
                            getDialog()!!.findViewById<TextInputLayout>(R.id.tilMessage)!!.editText!!.setText(
                                URLDecoder.decode(parts[1], Charsets.UTF_8.displayName())
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Only a successful reply to this dialog's picker request that carries a data URI is handled;
     * other results are only passed to the base implementation.
     */
    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onFragmentResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CONTACT && resultCode == Activity.RESULT_OK && data != null) {
            if (data.data != null) {
                val contactUri = data.data
                val projection = arrayOf(
                    ContactsContract.Contacts.DISPLAY_NAME,
                    ContactsContract.CommonDataKinds.Phone.NUMBER
                )
                val cursor = context.contentResolver.query(
                    contactUri!!,
                    projection,
                    null,
                    null,
                    null
                )
                // Reads just the first row; a null or empty cursor leaves the number field
                // unchanged.
                if (cursor != null && cursor.moveToFirst()) {
                    // Spaces are stripped, so "+1 555 123 4567" is stored as "+15551234567".
                    val phone = cursor.getString(
                        cursor.getColumnIndex(
                            ContactsContract.CommonDataKinds.Phone.NUMBER
                        )
                    ).replace(" ", "")
                    getDialog()!!.findViewById<TextInputLayout>(R.id.tilEntryText)!!.editText?.setText(
                        phone
                    )
                }
                // Closed whether or not a row was read.
                cursor?.close()
            }
        }
    }

    /**
     * Besides validating, sets rawContent to the built URI on success or to null on any failure.
     */
    override fun checkValidEntryData(): Boolean {

        // With no dialog, the record is cleared before the exception is thrown, so no stale
        // content remains.
        if (getDialog() == null) {
            getDbRecord().rawContent = null
            throw Exception("Dialog cannot be called because is not being displayed data")
        }

        getDialog()!!.findViewById<TextInputLayout>(R.id.tilEntryText)?.error = null

        val phone = getDialog()!!.findViewById<TextInputLayout>(R.id.tilEntryText)!!.editText?.text?.toString()
        val message = getDialog()!!.findViewById<TextInputLayout>(R.id.tilMessage)!!.editText?.text?.toString()

        return when {
            // The number is checked first, so when both fields are empty only the number field
            // shows an error.
            phone.isNullOrEmpty() -> {
                getDialog()!!.findViewById<TextInputLayout>(R.id.tilEntryText)?.error = context.getString(R.string.this_field_is_required)
                getDbRecord().rawContent = null
                false
            }
            message.isNullOrEmpty() -> {
                getDialog()!!.findViewById<TextInputLayout>(R.id.tilMessage)?.error = context.getString(R.string.this_field_is_required)
                getDbRecord().rawContent = null
                false
            }
            else -> {
                closeKeyboard(context, getDialog()!!.findViewById<TextInputLayout>(R.id.tilMessage)!!.editText!!)
                // The message is URL-encoded as UTF-8 so "&", "=" and "?" cannot break the parsing
                // in populateInitialData; "Hi & bye" becomes "Hi+%26+bye". The number is inserted
                // unencoded.
                val textResult = URLEncoder.encode(message, Charsets.UTF_8.displayName())
                getDbRecord().rawContent = "sms:$phone?body=$textResult"
                true
            }
        }

    }

}
