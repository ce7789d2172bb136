/*
 * Shows an input dialog for a Bluetooth MAC address and returns it as the record's raw content.
 * showDialog builds and shows the dialog, wires the buttons, and pre-fills the field from
 * dbRecord. Pressing Add runs checkValidEntryData, which stores the text only if it passes the
 * length and isMacAddress checks. Only on success is the dialog dismissed and the record passed to
 * the listener.
 */
package com.valdetec.nfctools.ui.write.records

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import androidx.appcompat.app.AlertDialog
import com.google.android.material.textfield.TextInputLayout
import com.valdetec.nfctools.R
import com.valdetec.nfctools.utils.closeKeyboard
import com.valdetec.nfctools.utils.isMacAddress

class BluetoothDialog(private var context: Context, private var listener: IRecordDialogListener) :
    BaseRecordDialog(context, listener) {

    override fun showDialog() {

        // Buttons get real listeners only after show(), because getButton needs a shown dialog.
        // This lets a failed check keep the dialog open.
        dialog = AlertDialog.Builder(context)
            .setTitle(R.string.rod_bluetooth)
            .setView(R.layout.dialog_bluetooth)
            .setNegativeButton(R.string.cancel, null)
            .setPositiveButton(R.string.add, null)
            .setCancelable(false)
            .create().apply {

                show()

                getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener { this@BluetoothDialog.cancel() }

                getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                    if (checkValidEntryData()) {
                        this@BluetoothDialog.dismiss()
                        listener.onRecordResult(dbRecord)
                    }
                }
            }

        dialog!!.findViewById<TextInputLayout>(R.id.tilEntryText)?.error = null
        dialog!!.findViewById<TextInputLayout>(R.id.tilEntryText)!!.editText!!.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(
                    text: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // Every edit re-shows the format hint. An error left by a failed check is not
                    // cleared here and stays until the next Add press.
                    dialog!!.findViewById<TextInputLayout>(R.id.tilEntryText)?.helperText =
                        context.getText(R.string.bluetooth_mac_format)
                }

            }
        )

        populateInitialData()
    }

    override fun populateInitialData() {
        dbRecord.rawContent?.let {
            dialog!!.findViewById<TextInputLayout>(R.id.tilEntryText)!!.editText!!.setText(it)
        }
    }


    override fun checkValidEntryData(): Boolean {

        if (dialog == null) throw Exception("Dialog cannot be called because is not being displayed data")

        dialog!!.findViewById<TextInputLayout>(R.id.tilEntryText)?.error = null
        val entryText =
            dialog!!.findViewById<TextInputLayout>(R.id.tilEntryText)!!.editText?.text?.toString()

        if (entryText.isNullOrEmpty()) {
            dialog!!.findViewById<TextInputLayout>(R.id.tilEntryText)?.error =
                context.getString(R.string.this_field_is_required)
        } else {

            // 17 is the length of six two-digit groups joined by five separators, e.g.
            // "00:11:22:33:44:55". isMacAddress decides the rest.
            if (entryText.length == 17 && isMacAddress(entryText)) {
                closeKeyboard(
                    context,
                    dialog!!.findViewById<TextInputLayout>(R.id.tilEntryText)!!.editText!!
                )

                dbRecord.rawContent = entryText

                return true
            }

            // Reached by any non-empty text failing either test, e.g. a 16-character entry.
            dialog!!.findViewById<TextInputLayout>(R.id.tilEntryText)?.error =
                context.getString(R.string.bad_format)
        }
        // A failed check leaves no stale value in the record.
        dbRecord.rawContent = null
        return false
    }
}
