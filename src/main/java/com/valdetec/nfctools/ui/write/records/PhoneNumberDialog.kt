/*
 * Shows a dialog that collects one phone number, either typed in or picked from the device
 * contacts, and stores it in dbRecord.rawContent. showDialog builds and shows the dialog, wires
 * its buttons, input and picker icon, then prefills the field. A picked contact comes back through
 * onFragmentResult, which copies the number into the same field. checkValidEntryData is the single
 * gate before the listener receives the record.
 */
package com.valdetec.nfctools.ui.write.records

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.provider.ContactsContract
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import com.google.android.material.textfield.TextInputLayout
import com.valdetec.nfctools.R
import com.valdetec.nfctools.utils.closeKeyboard

class PhoneNumberDialog(
    private val context: Context,
    private var listener: IRecordDialogListener
) : BaseRecordDialog(context, listener) {

    /**
     * Host fragment that launches the contact picker; while it is null, tapping the picker icon
     * does nothing.
     */
    var fragmentContainer: Fragment? = null
    /**
     * Request code matched in onFragmentResult, so only the contact picker's result fills the
     * field.
     */
    private val REQUEST_CONTACT = 4234

    override fun showDialog() {
        // Initialize Dialog
        dialog =
            AlertDialog.Builder(context)
                .setTitle(R.string.rod_phone)
                .setView(R.layout.dialog_phone_number)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.add, null)
                .setCancelable(false)
                .create()

        // show() must run before getButton, which returns null until the dialog is shown;
        // replacing the button listeners afterwards keeps the dialog open when validation fails
        // instead of auto-dismissing it.
        dialog?.show()

        // Negative button
        dialog!!.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener { cancel() }

        // Positive button
        dialog!!.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
            // Only a non-empty entry dismisses the dialog and hands dbRecord, already holding the
            // text, to the listener; otherwise the field shows its required error.
            if (checkValidEntryData()) {
                dismiss()
                listener.onRecordResult(dbRecord)
            }
        }

        // Prepare views
        val tilText: TextInputLayout? = dialog!!.findViewById(R.id.tilEntryText)
        tilText?.error = null
        val etText = dialog!!.findViewById<TextInputLayout>(R.id.tilEntryText)!!.editText!!
        // Any edit clears the required error left by a failed validation.
        etText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun afterTextChanged(p0: Editable?) {
                dialog!!.findViewById<TextInputLayout>(R.id.tilEntryText)?.error = null
            }

        })
        val ivSelect = dialog!!.findViewById<AppCompatImageView>(R.id.ivSelect)!!
        ivSelect.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val intent = Intent(
                    Intent.ACTION_PICK,
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI
                )

                // The result is delivered to the fragment rather than this dialog, so it reaches
                // onFragmentResult only through that call.
                fragmentContainer?.startActivityForResult(
                    intent,
                    REQUEST_CONTACT
                )
            }
        })

        // Populate previous data
        populateInitialData()

    }

    override fun populateInitialData() {
        dbRecord.rawContent?.let {
            dialog!!.findViewById<TextInputLayout>(R.id.tilEntryText)!!.editText!!.setText(it)
        }
    }

    /**
     * Acts only on this dialog's request code with RESULT_OK and data; a missing URI or a null
     * cursor ends it silently.
     */
    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onFragmentResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CONTACT && resultCode == Activity.RESULT_OK && data != null) {
            val contactUri: Uri = data.data ?: return
            val projection: Array<String> = arrayOf(
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER
            )

            val cursor: Cursor = context.contentResolver.query(
                contactUri, projection,
                null, null, null
            ) ?: return

            if (cursor.moveToFirst()) {
                // The projection also asks for DISPLAY_NAME, but only the NUMBER column of the
                // first row is read.
                val numberIndex: Int = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)
                val number: String = cursor.getString(numberIndex)
                // Strips every space, e.g. "+1 555 0100" becomes "+15550100"; other separators
                // such as dashes remain.
                val num = number.replace(" ", "")
                // setText also fires the watcher, clearing any earlier error.
                dialog!!.findViewById<TextInputLayout>(R.id.tilEntryText)!!.editText?.setText(num)
            }
            cursor.close()
        }
    }

    /**
     * Throws if called before showDialog, after first nulling rawContent.
     */
    override fun checkValidEntryData(): Boolean {
        if (dialog == null) {
            dbRecord.rawContent = null
            throw Exception("Dialog cannot be called because is not being displayed data")
        }

        val tilText: TextInputLayout? = dialog!!.findViewById(R.id.tilEntryText)
        tilText?.error = null

        // Get text
        val text: String? = tilText!!.editText?.text?.toString()
        text?.let {
            // Only emptiness is checked, so whitespace-only input is accepted.
            if (it.isNotEmpty()) {
                closeKeyboard(context, dialog!!.findViewById<TextInputLayout>(R.id.tilEntryText)!!.editText!!)
                dbRecord.rawContent = it
                return true
            }
        }

        tilText?.error = context.getString(R.string.this_field_is_required)
        dbRecord.rawContent = null
        return false
    }
}
