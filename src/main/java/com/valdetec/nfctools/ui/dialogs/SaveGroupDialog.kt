/*
 * Collects a name for saving a list of records as a group, then either creates a new group or
 * renames and updates an existing one. showDialog opens an alert with a name field and may prefill
 * it through groupVM.findById. On Save it checks the name through groupVM.findByName before
 * calling insert or update. The caller learns the outcome through onSave.
 */
package com.valdetec.nfctools.ui.dialogs

import android.content.Context
import android.util.Log
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import com.google.android.material.textfield.TextInputLayout
import com.valdetec.nfctools.R
import com.valdetec.nfctools.database.group.GroupVM
import com.valdetec.nfctools.models.DBRecord
import com.valdetec.nfctools.models.Group
import com.valdetec.nfctools.utils.closeKeyboard

class SaveGroupDialog(val context: Context) {

    /**
     * Set by each showDialog call and replaced by the next one; dismiss reads it to close the
     * dialog from outside.
     */
    private var dialog : AlertDialog? = null

    fun showDialog(dbRecords: List<DBRecord>, groupVM : GroupVM, groupId : Long? = null, onSave: (Boolean) -> Unit){
        Log.d(TAG, "showDialog() records=${dbRecords.size}, groupId=$groupId")

        // With no records, no dialog is built, so onSave(false) is the only signal the caller
        // gets.
        if (dbRecords.isEmpty()){
            Log.w(TAG, "No records to save")
            onSave(false)
            return
        }
        // The positive button gets a null listener here and its real handler after show, so a
        // failed check leaves the dialog open instead of closing it. setCancelable(false) also
        // keeps back presses and outside taps from closing it.
        dialog = AlertDialog.Builder(context)
            .setTitle(R.string.save_records)
            .setView(R.layout.dialog_save_record)
            .setPositiveButton(R.string.save, null)
            .setNegativeButton(R.string.cancel, null)
            .setCancelable(false)
            .create()
        // This must come before findViewById and getButton, because the dialog's content view and
        // buttons only exist once it is shown.
        dialog!!.show()

        val tilTitle = dialog!!.findViewById<TextInputLayout>(R.id.tilName)
        val btnPositive : Button = dialog!!.getButton(AlertDialog.BUTTON_POSITIVE)

        // This stays null unless the lookup below returns a group, and a null group makes Save
        // insert a new group instead of updating.
        var group : Group? = null

        if (groupId!=null && groupId > 0){
            groupVM.findById(groupId) { _group, _ ->
                if (_group!=null){
                    tilTitle?.editText?.setText(_group.name)
                    group = _group
                }
            }
        }

        // Each click runs the checks again, and the dialog is only dismissed from the insert or
        // update callbacks.
        btnPositive.setOnClickListener{ view ->
            val name = tilTitle?.editText?.text?.toString()?.trim() ?: ""
            // Clears any earlier error so a corrected name does not keep the old message.
            tilTitle?.error = null
            if (name.isEmpty()) {
                Log.d(TAG, "Group name is empty")
                tilTitle?.error = context.getString(R.string.please_enter_a_name)
                return@setOnClickListener
            }
            closeKeyboard(context, view)

            fun showSuccessDialog(){
                AlertDialog.Builder(context)
                    .setMessage(R.string.all_records_saved_successfully)
                    .setCancelable(false)
                    .setPositiveButton(R.string.mok, null)
                    .show()
            }

            // inUsed is true when any group already has this name. For example, renaming group
            // "Home" to "Home" passes, but renaming it to "Work" fails when "Work" exists.
            groupVM.findByName(name){ inUsed ->
                if (group != null){
                    when{
                        // An existing group may keep its own name
                        inUsed && name != group!!.name ->{
                            Log.d(TAG, "Group name already exist")
                            tilTitle?.error = context.getString(R.string.this_name_already_exist)
                        }
                        else ->{
                            // Changes the loaded group object in place before it is passed to
                            // update.
                            group?.name = name
                            groupVM.update(group!!, dbRecords){ _group, _records ->
                                Log.d(TAG, "groupVM.onUpdate() group=$_group, records=$_records")
                                // onSave(true) runs first, and then the success message replaces
                                // the form.
                                onSave(true)
                                dialog!!.dismiss()
                                showSuccessDialog()
                            }
                        }
                    }
                }else{
                    when{
                        inUsed -> {
                            Log.d(TAG, "Group name already exist")
                            tilTitle?.error = context.getString(R.string.this_name_already_exist)
                        }
                        else ->{
                            groupVM.insert(Group(name), dbRecords) { _group, _records ->
                                Log.d(TAG, "groupVM.onInsert() group=$_group, records=$_records")
                                onSave(true)
                                dialog!!.dismiss()
                                showSuccessDialog()
                            }
                        }
                    }
                }
            }


        }
    }

    /**
     * Does nothing when no dialog was created or when it is no longer showing.
     */
    fun dismiss(){
        dialog?.let {
            if (it.isShowing) it.dismiss()
        }
    }

    companion object {
        private val TAG = SaveGroupDialog::class.java.simpleName
    }
}
