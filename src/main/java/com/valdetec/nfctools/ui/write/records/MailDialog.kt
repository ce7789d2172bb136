/*
 * Edits one mail record, held in dbRecord.rawContent as a mailto URI, through an AlertDialog with
 * address, subject and message fields. showDialog builds and shows the dialog, wires its buttons
 * and per-field error clearing, then calls populateInitialData to split any stored URI back into
 * the fields. The positive button runs checkValidEntryData, which validates every field and writes
 * either the encoded URI or null into dbRecord.rawContent. Only on success does the dialog close
 * and pass dbRecord to the listener. The dialog must be shown before its buttons and views are
 * looked up.
 */
package com.valdetec.nfctools.ui.write.records

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.google.android.material.textfield.TextInputLayout
import com.valdetec.nfctools.R
import com.valdetec.nfctools.utils.closeKeyboard
import java.net.URLDecoder
import java.net.URLEncoder
import java.util.Objects
import kotlin.text.Charsets

/**
 * Dialog to enter data Mail.
 *
 * The record is stored as a *mailto* URI:
 * <pre>
 * mailto:ADDRESS?subject=SUBJECT&body=BODY
</pre> *
 * where the subject and the body are URL encoded.
 */
class MailDialog(
    private var context: Context,
    private var listener: IRecordDialogListener
) :
    BaseRecordDialog(context, listener) {
    private val TAG = MailDialog::class.java.simpleName

    override fun showDialog() {
        // Both buttons get null listeners here and real ones after show(). A listener given
        // through the builder would close the dialog on every click, while this way a failed
        // validation keeps it open with its errors.
        dialog = AlertDialog.Builder(context)
            .setTitle(R.string.rod_mail)
            .setView(R.layout.dialog_mail)
            .setNegativeButton(R.string.cancel, null)
            .setPositiveButton(R.string.add, null)
            .setCancelable(false)
            .create()
        dialog?.show()
        // getButton only returns the buttons once the dialog has been shown, so these lookups must
        // stay after show().
        dialog!!.getButton(AlertDialog.BUTTON_NEGATIVE)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    // Cancel the dialog.
                    cancel()
                }
            })
        dialog!!.getButton(AlertDialog.BUTTON_POSITIVE)
            .setOnClickListener(object : View.OnClickListener {
                // Dismissing and the listener callback happen only when validation succeeded, so
                // the listener always receives a record whose rawContent was just rebuilt as a
                // mailto URI.
                override fun onClick(view: View?) {
                    // Check if all entered data are correct.
                    if (checkValidEntryData()) {
                        // Close the dialog.
                        dismiss()
                        // Return the record.
                        listener.onRecordResult(dbRecord)
                    }
                }
            })

        // Delete errors when text changes.
        dialog!!.findViewById<TextInputLayout>(R.id.tilEntryText)?.error = null
        // Each field clears its own error after any edit, so a message set by checkValidEntryData
        // disappears as soon as the user starts correcting that field. The watchers below repeat
        // this for the subject and the message.
        dialog!!.findViewById<TextInputLayout>(R.id.tilEntryText)!!.editText!!
            .addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(editable: Editable?) {
                    dialog!!.findViewById<TextInputLayout>(R.id.tilEntryText)?.error = null
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }
            })
        dialog!!.findViewById<TextInputLayout>(R.id.tilSubject)!!.editText!!
            .addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(editable: Editable?) {
                    dialog!!.findViewById<TextInputLayout>(R.id.tilSubject)?.error = null
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }
            })

        // Delete errors when text changes.
        dialog!!.findViewById<TextInputLayout>(R.id.tilMessage)!!.editText!!
            .addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(editable: Editable?) {
                    dialog!!.findViewById<TextInputLayout>(R.id.tilMessage)?.error = null
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }
            })
        // Runs last because it fills views that exist only after the dialog is shown. Its setText
        // calls also fire the watchers above, which only clear errors.
        populateInitialData()
    }

    override fun populateInitialData() {
        // A null rawContent leaves the fields as the layout defines them. Otherwise all three are
        // cleared first, so a part missing from the stored URI cannot leave older text behind.
        val strDato: String? = dbRecord.rawContent
        if (strDato != null) {
            dialog!!.findViewById<TextInputLayout>(R.id.tilEntryText)!!.editText?.setText("")
            dialog!!.findViewById<TextInputLayout>(R.id.tilSubject)!!.editText?.setText("")
            dialog!!.findViewById<TextInputLayout>(R.id.tilMessage)!!.editText?.setText("")
            val rawData: Array<String> = strDato.split("?").toTypedArray()
            if (rawData.size == 2) {
                val mailTo: String = rawData[0] // recover the mailto address.
                val body: String = rawData.get(1) // recover subject and body

                // We get the address
                if (mailTo.startsWith("mailto", true)) {
                    val arrToReceived: Array<String> =
                        mailTo.split(":").toTypedArray()
                    if (arrToReceived.size == 2) {
                        dialog!!.findViewById<TextInputLayout>(R.id.tilEntryText)!!.editText!!
                            .setText(arrToReceived.get(1))
                    }
                }
                // We get the subject and the body.
                val arrCampos: Array<String> = body.split("&").toTypedArray()
                // Names are compared case-sensitively and unknown names are skipped. A repeated
                // name overwrites the field with its last value. The encoder in
                // checkValidEntryData turns & and = inside values into %26 and %3D, so these
                // splits only see the separators it wrote.
                for (curValue: String in arrCampos) {
                    // We divide the element to get the name and value.
                    val arrValues: Array<String> =
                        curValue.split("=").toTypedArray()
                    if (arrValues.size == 2) {
                        // Now we see if it is the body of the message.
                        if (Objects.equals(arrValues.get(0), "body")) {
                            // Decoding reverses URLEncoder: Hi%21 becomes Hi! and See+you becomes
                            // See you.
                            val message: String = URLDecoder.decode(
                                arrValues.get(1),
                                Charsets.UTF_8.displayName()
                            )
                            dialog!!.findViewById<TextInputLayout>(R.id.tilMessage)!!.editText!!
                                .setText(message)
                        }

                        // We see if it is the subject of the message.
                        if (Objects.equals(arrValues.get(0), "subject")) {
                            val subject: String = URLDecoder.decode(
                                arrValues.get(1),
                                Charsets.UTF_8.displayName()
                            )
                            dialog!!.findViewById<TextInputLayout>(R.id.tilSubject)!!.editText!!
                                .setText(subject)
                        }
                    }
                }
            }
        }
    }

    override fun checkValidEntryData(): Boolean {
        // rawContent is cleared before throwing, so a caller that catches the exception sees no
        // stale URI.
        if (dialog == null) {
            dbRecord.rawContent = null
            throw Exception("Dialog cannot be called because is not being displayed data")
        }
        // Every check below runs even after one fails, so all field errors appear together rather
        // than one per click.
        var entryOk: Boolean = true

        // Clearing previous errors.
        dialog!!.findViewById<TextInputLayout>(R.id.tilEntryText)?.error = null
        dialog!!.findViewById<TextInputLayout>(R.id.tilSubject)?.error = null
        dialog!!.findViewById<TextInputLayout>(R.id.tilMessage)?.error = null

        // Store the values.
        val address: String? = dialog!!.findViewById<TextInputLayout>(R.id.tilEntryText)!!
            .editText?.getText()?.toString()
        val subject: String? = dialog!!.findViewById<TextInputLayout>(R.id.tilSubject)!!
            .editText?.getText()?.toString()
        val body: String? = dialog!!.findViewById<TextInputLayout>(R.id.tilMessage)!!
            .editText?.getText()?.toString()


        // Checks if it is empty.
        if ((address == null || address.length == 0)) {
            dialog!!.findViewById<TextInputLayout>(R.id.tilEntryText)?.error =
                context.getString(R.string.this_field_is_required)
            entryOk = false
        } else if (!Patterns.EMAIL_ADDRESS.matcher(address).matches()) {
            // Check if it is valid
            dialog!!.findViewById<TextInputLayout>(R.id.tilEntryText)?.error =
                context.getString(R.string.enter_a_valid_email_address)
            entryOk = false
        }

        // Checks if it is empty.
        if ((subject == null || subject.length == 0)) {
            dialog!!.findViewById<TextInputLayout>(R.id.tilSubject)?.error =
                context.getString(R.string.this_field_is_required)
            entryOk = false
        }

        // Check if it is empty.
        if ((body == null || body.length == 0)) {
            dialog!!.findViewById<TextInputLayout>(R.id.tilMessage)?.error =
                context.getString(R.string.this_field_is_required)
            entryOk = false
        }

        // If everything was fine, we build the record.
        if (entryOk) {
            // Close the keyboard if it comes open.
            dialog!!.currentFocus?.let { context.closeKeyboard(it) }

            // encode the subject and body.
            val encodeSubject: String = URLEncoder.encode(
                subject,
                Charsets.UTF_8.displayName()
            )
            val encodeBody: String = URLEncoder.encode(
                body,
                Charsets.UTF_8.displayName()
            )

            // We build the record to be saved.
            dbRecord.rawContent =
                ("mailto:$address?subject=$encodeSubject&body=$encodeBody")
        } else {
            // A failed check leaves rawContent null, so this method never keeps a URI built from
            // invalid input.
            dbRecord.rawContent = null
        }

        // Return the data.
        return entryOk
    }
}
