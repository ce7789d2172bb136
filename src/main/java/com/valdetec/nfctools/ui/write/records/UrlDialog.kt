/*
 * Shows a modal dialog for entering a web address, validates it and returns the record through the
 * listener. showDialog builds and shows the dialog, wires both buttons, then prefills the field
 * from the record's rawContent. The positive button runs checkValidEntryData, which stores the
 * accepted text in rawContent (or clears it) before onRecordResult receives that same record, so
 * showDialog must run before any check.
 */
package com.valdetec.nfctools.ui.write.records

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import androidx.appcompat.app.AlertDialog
import com.google.android.material.textfield.TextInputLayout
import com.valdetec.nfctools.R
import com.valdetec.nfctools.utils.closeKeyboard
import com.valdetec.nfctools.utils.isWebAddressValid

class UrlDialog(private var context: Context, private var listener: IRecordDialogListener) :
    BaseRecordDialog(context, listener) {

    override fun showDialog() {
        // Null button listeners keep the builder from auto-dismissing on click; real listeners are
        // attached after show(), since getButton only returns buttons once the dialog is shown.
        dialog =
            AlertDialog.Builder(context).setTitle(R.string.rod_url).setView(R.layout.dialog_url)
                .setNegativeButton(R.string.cancel, null).setPositiveButton(R.string.add, null)
                .setCancelable(false).create()

        dialog?.show()

        dialog!!.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener {
            cancel()
        }

        dialog!!.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
            if(checkValidEntryData()) {
                dismiss()
                // The check has already written the input into rawContent, so the record passed
                // here carries the URL.
                listener.onRecordResult(getDbRecord())
            }
        }

        dialog!!.findViewById<TextInputLayout>(R.id.tilEntryText)?.error = null
        dialog!!.findViewById<TextInputLayout>(R.id.tilEntryText)!!.editText!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Only the helper text changes on edits; an error from validation stays until the next
            // check clears it.
            override fun afterTextChanged(s: Editable?) {
                dialog!!.findViewById<TextInputLayout>(R.id.tilEntryText)?.helperText =
                    context.getString(R.string.url_entry_text_example)
            }
        })

        // Runs after the watcher is added, so prefilling with setText also fires afterTextChanged
        // and shows the example.
        populateInitialData()
    }

    override fun populateInitialData() {
        // A null rawContent leaves the field empty.
        getDbRecord().rawContent?.let {
            dialog!!.findViewById<TextInputLayout>(R.id.tilEntryText)!!.editText!!.setText(it)
        }
    }

    override fun checkValidEntryData(): Boolean {
        dialog?.let {
            dialog!!.findViewById<TextInputLayout>(R.id.tilEntryText)?.error = null
            val input = dialog!!.findViewById<TextInputLayout>(R.id.tilEntryText)?.editText?.text?.toString()

            var showError = false

            // Only "" fails here; a blank string like "  " goes on to isWebAddressValid.
            if (input.isNullOrEmpty()) {
                showError = true
                dialog!!.findViewById<TextInputLayout>(R.id.tilEntryText)?.error =
                    context.getString(R.string.this_field_is_required)
            } else if (!isWebAddressValid(input)) {
                showError = true
                dialog!!.findViewById<TextInputLayout>(R.id.tilEntryText)?.error =
                    context.getString(R.string.check_the_url_format)
            }

            return if (showError) {
                // Failing validation drops any earlier value held by the record.
                getDbRecord().rawContent = null
                false
            } else {
                // Close keyboard
                closeKeyboard(
                    context,
                    dialog!!.findViewById<TextInputLayout>(R.id.tilEntryText)!!.editText!!
                )

                getDbRecord().rawContent = input
                true
            }
        } ?: run  {
            getDbRecord().rawContent = null
            throw Exception("Dialog cannot be called because is not being displayed data")
        }
    }

}
