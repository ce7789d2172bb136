/*
 * Shows an input dialog where the user types a package name, or picks one from
 * InstalledAppsActivity, and hands it back as the record's raw content. showDialog builds and
 * shows the dialog, wires the buttons, and registers a broadcast receiver. That receiver fills the
 * field when InstalledAppsActivity reports a selection. Pressing Add runs checkValidEntryData.
 * Only if the text is non-empty is the record stored, the receiver unregistered through dismiss,
 * and the record passed to the listener.
 */
package com.valdetec.nfctools.ui.write.records

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.text.Editable
import android.text.TextWatcher
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import com.google.android.material.textfield.TextInputLayout
import com.valdetec.nfctools.R
import com.valdetec.nfctools.ui.write.activities.InstalledAppsActivity
import com.valdetec.nfctools.utils.closeKeyboard

class ApplicationDialog(private var context: Context, private var listener: IRecordDialogListener) :
    BaseRecordDialog(context, listener) {

    // Puts the package picked in InstalledAppsActivity into the entry field
    private val installedPackageReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            intent?.let {
                // dialog is assigned in showDialog before the receiver is registered, so it is set
                // when a broadcast arrives. Clearing with setText(null) and then appending leaves
                // the cursor after the package name.
                val textLayout = dialog!!.findViewById<TextInputLayout>(R.id.tilEntryText)
                textLayout!!.editText!!.setText(null)
                textLayout.editText!!.append(
                    it.getStringExtra(InstalledAppsActivity.ARG_PACKAGE_ID)
                )
            }
        }
    }


    override fun showDialog() {

        // Both buttons get null listeners here and real ones after show(), because getButton only
        // returns buttons once the dialog is shown. Clicks handled this way keep the dialog open
        // when validation fails.
        dialog = AlertDialog.Builder(context)
            .setTitle(R.string.rod_application)
            .setView(R.layout.dialog_application)
            .setNegativeButton(R.string.cancel, null)
            .setPositiveButton(R.string.add, null)
            .setCancelable(false)
            .create().apply {

                show()

                getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener { this@ApplicationDialog.cancel() }

                getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                    // dismiss runs before the listener call, so the receiver is already
                    // unregistered when the record is delivered.
                    if (checkValidEntryData()) {
                        this@ApplicationDialog.dismiss()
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
                    // Any edit clears the "required" error that checkValidEntryData may have set.
                    dialog!!.findViewById<TextInputLayout>(R.id.tilEntryText)?.error = null
                }

            }
        )

        dialog!!.findViewById<AppCompatImageView>(R.id.ivSelectApp).setOnClickListener {
            InstalledAppsActivity.launch(context)
        }

        // Registered on every showDialog call and unregistered only in dismiss. Each show needs
        // exactly one dismiss, since Android throws IllegalArgumentException when unregistering a
        // receiver that is not registered.
        context.registerReceiver(
            installedPackageReceiver,
            IntentFilter(InstalledAppsActivity.ACTION_SELECTED_PACKAGE)
        )

        // Runs after the views exist, so a stored rawContent pre-fills the field.
        populateInitialData()
    }

    override fun populateInitialData() {
        dbRecord.rawContent?.let {
            dialog!!.findViewById<TextInputLayout>(R.id.tilEntryText)!!.editText!!.setText(it)
        }
    }

    override fun dismiss() {
        context.unregisterReceiver(installedPackageReceiver)
        super.dismiss()
    }


    override fun checkValidEntryData(): Boolean {

        // Precondition: this may only be called while the dialog built in showDialog exists.
        if (dialog == null) throw Exception("Dialog cannot be called because is not being displayed data")

        dialog!!.findViewById<TextInputLayout>(R.id.tilEntryText)?.error = null
        val entryText =
            dialog!!.findViewById<TextInputLayout>(R.id.tilEntryText)!!.editText?.text?.toString()

        // A null or empty field, such as one never touched, shows the required error and falls
        // through to clear rawContent.
        if (entryText.isNullOrEmpty()) {
            dialog!!.findViewById<TextInputLayout>(R.id.tilEntryText)?.error =
                context.getString(R.string.this_field_is_required)
        } else {

            closeKeyboard(
                context,
                dialog!!.findViewById<TextInputLayout>(R.id.tilEntryText)!!.editText!!
            )

            // The text is stored as-is, with no check that it names a real package.
            dbRecord.rawContent = entryText

            return true
        }
        dbRecord.rawContent = null
        return false
    }

}
