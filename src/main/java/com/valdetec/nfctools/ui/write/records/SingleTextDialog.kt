/*
 * Shows a dialog that collects one line of free text and stores it in dbRecord.rawContent.
 * showDialog builds and shows the dialog, wires its buttons and input, then prefills the field
 * from any earlier value. The positive button calls checkValidEntryData, and only on success
 * dismisses and passes dbRecord to the listener.
 */
package com.valdetec.nfctools.ui.write.records

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import androidx.appcompat.app.AlertDialog
import com.google.android.material.textfield.TextInputLayout
import com.valdetec.nfctools.R
import com.valdetec.nfctools.utils.closeKeyboard

class SingleTextDialog(
    private val context: Context,
    private var listener: IRecordDialogListener
) : BaseRecordDialog(context, listener) {

    override fun showDialog() {
        // Initialize Dialog
        dialog =
            AlertDialog.Builder(context)
                .setTitle(R.string.rod_text)
                .setView(R.layout.dialog_single_text)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.add, null)
                .setCancelable(false)
                .create()

        // Must precede getButton, which returns null before show; the later listeners replace
        // auto-dismiss so invalid input keeps the dialog open.
        dialog?.show()

        // Negative button
        dialog!!.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener { cancel() }

        // Positive button
        dialog!!.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
            if (checkValidEntryData()) {
                dismiss()
                listener.onRecordResult(dbRecord)
            }
        }
        val tilText: TextInputLayout? = dialog!!.findViewById(R.id.tilEntryText)
        tilText?.error = null

        val etText = dialog!!.findViewById<TextInputLayout>(R.id.tilEntryText)!!.editText!!
        // Clears the required error as soon as the user edits the field.
        etText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun afterTextChanged(p0: Editable?) {
                dialog!!.findViewById<TextInputLayout>(R.id.tilEntryText)?.error = null
            }

        })

        // Populate previous data
        populateInitialData()
    }

    /**
     * Runs after the views are wired, so a reopened record shows its previous text.
     */
    override fun populateInitialData() {
        dbRecord.rawContent?.let {
            dialog!!.findViewById<TextInputLayout>(R.id.tilEntryText)!!.editText!!.setText(it)
        }
    }

    /**
     * Throws when no dialog exists, after nulling rawContent; otherwise returns whether the field
     * held text.
     */
    override fun checkValidEntryData(): Boolean {
        if (dialog == null) {
            dbRecord.rawContent = null
            throw Exception("Dialog cannot be called because is not being displayed data")
        }

        val tilText: TextInputLayout? = dialog!!.findViewById<TextInputLayout>(R.id.tilEntryText)
        tilText?.error = null

        // Get text
        val text: String? = tilText!!.editText?.text?.toString()
        // Whitespace-only text counts as non-empty; on success the keyboard closes and the text is
        // stored, while failure shows the error and nulls rawContent.
        text?.let {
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
